/*
 * Starts a request parameter list with the method pair and then the version pair, the order
 * buildParams relies on before adding data.
 */
package com.mellevia.ninesell.manager;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 参数列表
 */
final class ParamList extends ArrayList<BasicNameValuePair> {

	ParamList(NineSellManager manager,BasicNameValuePair methodParam, BasicNameValuePair versionParam) {
		add(methodParam);
		add(versionParam);
	}
}
