// Stand-in for the game's pay server (a billing server, not rebuilt here) behind
// http://api.vendor.example/pay/pay/pay_order: a form POST of order_sn and pay_type is answered with
// {"data":{"payinfo":"order_sn=…&pay_type=…"}}. stubs/hosts points the name at this machine.
package example.vendor.api;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PayServer {
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/pay/pay/pay_order", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String orderSn = "";
            String payType = "";
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                if (kv[0].equals("order_sn")) {
                    orderSn = value;
                } else if (kv[0].equals("pay_type")) {
                    payType = value;
                }
            }
            String payinfo = "order_sn=" + URLEncoder.encode(orderSn, StandardCharsets.UTF_8)
                    + "&pay_type=" + URLEncoder.encode(payType, StandardCharsets.UTF_8);
            byte[] body;
            try {
                body = new JSONObject().put("data", new JSONObject().put("payinfo", payinfo)).toString()
                        .getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
