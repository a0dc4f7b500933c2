/*
 * Checks a list of field beans against rules read from an XML raw resource. It returns true when
 * every bean passes, or a message string for the first bean that fails.
 */
package com.brinolin.bocmbca.regex;

import android.content.Context;

import com.brinolin.bocmbca.R;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 有关 检验 方法
 */
public class RegexpUtils {
	private static final String TYPE = "type";// 要检验的方式
	private static final String ENCODE = "UTF-8";
	private static final String PATTERN = "pattern";// 正则表达式
	private static final String TIP = "tip";// 提示信息
	private static final String ITEM = "rule ";
	private static final String MATCHERROR = "校验失败";
	private static final String VALUENOTNULL = "不能为空";

	/**
	 * 根据参数指定的校验方式 和 校验正则表达式 返回 检验结果 格式 lable + 提示信息 参数 param 要校验的对象 type
	 * 校验类型 lable 提示信息前缀
	 */
	public static Object regexpDate(ArrayList<RegexpBean> param, Context context) {
		// This value is returned as is if parsing or any lookup throws, because the catch below
		// leaves it unchanged.
		Object date = MATCHERROR;
		try {
			DocumentBuilderFactory documentbuilderfactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder documentbuilder = documentbuilderfactory
					.newDocumentBuilder();
			Document document = documentbuilder.parse(context.getResources()
					.openRawResource(R.raw.regexplist));
			Element nodeName = document.getDocumentElement();
			for (int i = 0; i < param.size(); i++) {
				// Picks the first element whose tag name equals the bean's type; if there is no
				// such tag this is null, and reading its attributes throws.
				Element elementNode = (Element) nodeName.getElementsByTagName(
						param.get(i).getType()).item(0);
				RegexpBean bean = param.get(i);
				if (bean == null) {
					date = MATCHERROR;
					return date;
				}
				// A required bean must match the element's pattern attribute; on a mismatch the
				// result is the bean's label joined with the element's tip attribute.
				if (bean.isRequired()) {
					if (!bean.getValue().matches(
							elementNode.getAttribute(PATTERN))) {
						date = param.get(i).getLable()
								+ elementNode.getAttribute(TIP);
						return date;
					}
				} else {
					// A bean that is not required is only checked for being empty or null.
					if ("".equals(bean.getValue()) || bean.getValue() == null) {
						date = VALUENOTNULL;
						return date;
					}
				}
			}
			date = true;
		} catch (Exception e) {
		}
		return date;
	}
}
