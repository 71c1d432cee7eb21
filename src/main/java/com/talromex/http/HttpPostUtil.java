/*
 * Sends one HTTPS POST with a form-encoded body and returns the whole response body as a single
 * string, or null when anything fails. The connection passes through HttpConfigurator before use.
 * The body is written and flushed before the response is read, and the finally block releases the
 * connection and every stream.
 */
package com.talromex.http;

import com.talromex.util.HttpConfigurator;
import com.talromex.util.IoUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpPostUtil {

	public static String post(String remoteUrl, String paramText) throws ConnectTimeoutException, IOException {
		String resultJson = null;
		InputStreamReader in = null;
		OutputStream outObj = null;
		HttpParams httpParams = new BasicHttpParams();
		//设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		BufferedReader buffer = null;
		HttpsURLConnection connection = null;
		DataOutputStream outStr = null;
		try {
			URL url = new URL(remoteUrl);

			// A URL that does not open an HTTPS connection fails this cast; like every other error
			// it is caught below, and the method returns null.
			connection = (HttpsURLConnection) url.openConnection();
			HttpConfigurator.getInstance().configure(connection);

			connection.setDoInput(true);
			connection.setDoOutput(true);

			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type",	"application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", "utf-8");
			// 写入请求参数
			outObj = connection.getOutputStream();
			outStr = new DataOutputStream(outObj);
			// writeBytes keeps only the low eight bits of each char, so paramText must already be
			// ASCII, for example URL-encoded.
			outStr.writeBytes(paramText);
			outStr.flush();

			// 用于读取返回数据
			in = new InputStreamReader(connection.getInputStream());

			buffer = new BufferedReader(in);

			StringBuilder strb = new StringBuilder();

			String line = null;

			// readLine strips line endings, so a multi-line response is returned joined with no
			// separators.
			while ((line = buffer.readLine()) != null) {
				strb.append(line);
			}

			resultJson = strb.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			IoUtil.disconnect(connection);
			IoUtil.close(outObj);
			IoUtil.close(outStr);
			IoUtil.close(in);
			IoUtil.close(buffer);
		}

		return resultJson;
	}

}
