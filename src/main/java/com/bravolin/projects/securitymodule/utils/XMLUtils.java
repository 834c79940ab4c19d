package com.bravolin.projects.securitymodule.utils;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Вспомогательные методы для чтения файла конфигурации (XML) */
public class XMLUtils {
	/**
	 * разбор XML файла
	 * @param fileName - имя файла
	 * @return - документ или null, если файл прочитать не удалось */
	public static Document getDocumentFromFile(String fileName) {
		try{
			// A missing file and a parse error both give null, so callers must check the result.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
		}catch (Exception ex){
			System.out.println("Система безопасности:"+ex.getMessage());
			return null;
		}
	}

	/**
	 * первый узел, выбранный по xpath, или null
	 * @param node - узел, от которого ищем
	 * @param xpath - путь */
	public static Node selectSingleNode(Node node, String xpath) {
		NodeList list=selectNodes(node, xpath);
		// A bad path (null list) and a path that matches nothing both give null.
		return list==null || list.getLength()==0?null:list.item(0);
	}

	/**
	 * узлы, выбранные по xpath (null, если путь неверен)
	 * @param node - узел, от которого ищем
	 * @param xpath - путь */
	public static NodeList selectNodes(Node node, String xpath) {
		try{
			// Relative paths such as "./user" are evaluated from the given node, so they see only
			// its children.
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(xpath, node, XPathConstants.NODESET);
		}catch (Exception ex){
			System.out.println("Система безопасности:"+ex.getMessage());
			return null;
		}
	}

	/**
	 * значение атрибута узла, или пустая строка, если узла или атрибута нет
	 * @param node - узел
	 * @param name - имя атрибута */
	public static String getAttribute(Node node, String name) {
		// Non-element nodes such as text have no attributes, so they give "" instead of failing
		// the cast.
		if (node==null || node.getNodeType()!=Node.ELEMENT_NODE)
			return "";
		return ((Element)node).getAttribute(name);
	}
}
