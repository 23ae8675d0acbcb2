/*
 * Stand-in for the app maker's app-info server behind http://api.appinfo.example/Default.aspx?type=app&id=N,
 * which is not reachable here. That server is the maker's licence and expiry authority, so this
 * stand-in always refuses: every app it is asked about has an ended service (isTimeOut "1", with an
 * appState text), and it hands out no key. It listens on 127.0.0.1 only; the app reaches it through
 * the JVM proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=its port), its address unchanged.
 */
package appinfo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppInfoServer {

    private static final Pattern APP_QUERY = Pattern.compile("(?:^|&)type=app&id=(-?\\d+)(?:&|$)");

    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/Default.aspx", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getQuery();
                Matcher matcher = APP_QUERY.matcher(query == null ? "" : query);
                byte[] body;
                int code;
                if (matcher.find()) {
                    code = 200;
                    body = ("{\"Table\":[{\"id\":\"" + matcher.group(1) + "\","
                            + "\"isTimeOut\":\"1\",\"appState\":\"该应用服务已到期，请联系应用制作方续费\","
                            + "\"SignKey\":\"\",\"createtime\":\""
                            + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\","
                            + "\"package_id\":\"3\",\"version\":\"1.0\",\"UpgradeRemindInfo\":\"\",\"url\":\"\","
                            + "\"IsWifiUpdate\":\"true\",\"UpdateMode\":\"1\",\"AlerText\":\"\",\"XmlVersion\":\"0\","
                            + "\"XmlNames\":\"\",\"XmlDataRootUrl\":\"\"}]}").getBytes("UTF-8");
                } else {
                    code = 404;
                    body = new byte[0];
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
