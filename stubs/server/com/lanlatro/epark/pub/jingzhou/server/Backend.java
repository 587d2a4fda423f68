// Replacement for the parking backend (the real server cannot be had): a small HTTP server on 127.0.0.1
// that reads the body Api.getRequestBody writes ({"method","token","params"}), dispatches on "method"
// to the handlers the areas register, and answers in the envelope the app reads. State is in memory.
// A GET fetches what the server handed out: an uploaded file, an issued invoice.
package com.lanlatro.epark.pub.jingzhou.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    /** The setting RetrofitClient reads its base URL from. */
    public static final String SERVER_PROPERTY = "jingzhou.server";

    /** One server method: answers the whole response body from the call. */
    public interface Handler {
        Object handle(Call call);
    }

    /** An area of server methods (accounts, parks, orders ...), one file each. */
    public interface Area {
        void register(Backend backend);
    }

    private static Backend instance;

    public final State state = new State();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private final AtomicInteger busy = new AtomicInteger();

    /** Starts the one server of this JVM (once) and points the app's setting at it. */
    public static synchronized Backend start() {
        if (instance == null) {
            instance = new Backend();
            instance.listen();
        }
        System.setProperty(SERVER_PROPERTY, instance.url());
        return instance;
    }

    private Backend() {
        Area[] areas = {new AccountArea(), new PayArea(), new MapArea(), new OrderArea(), new DebtArea(),
                new ScanArea(), new ChargeArea(), new CardArea(), new WalletArea(), new InvoiceArea(),
                new FeedbackArea(), new MerchantArea(), new CarArea()};
        for (Area area : areas) {
            area.register(this);
        }
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Handler for a method that needs a logged-in user: content.code 4 when the token is missing or unknown. */
    public void onUser(String method, Handler handler) {
        handlers.put(method, call -> call.user == null ? fail(4, "登录已失效，请重新登录") : handler.handle(call));
    }

    /** How many requests are being answered now. */
    public int busy() {
        return busy.get();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Forgets every user, order, card ... and reloads the seed data. */
    public synchronized void reset() {
        state.reset();
    }

    private void listen() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", exchange -> {
            busy.incrementAndGet();
            try {
                answer(exchange);
            } finally {
                busy.decrementAndGet();
            }
        });
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] out;
        int status = 200;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                out = download(url() + exchange.getRequestURI().getPath().substring(1), exchange.getResponseHeaders());
            } else {
                JSONObject body = JSON.parseObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                out = JSON.toJSONString(dispatch(body)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            status = 500;
            out = JSON.toJSONString(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) {
            status = 404;
            out = JSON.toJSONString(fail(404, "文件不存在")).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    synchronized Object dispatch(JSONObject body) {
        String method = body.getString("method");
        Handler handler = handlers.get(method);
        if (handler == null) {
            return fail(404, "未知的方法 " + method);
        }
        JSONObject params = body.getJSONObject("params");
        return handler.handle(new Call(method, body.getString("token"), params == null ? new JSONObject() : params,
                state.userByToken(body.getString("token"))));
    }

    /** A GET of a URL the server handed out: an uploaded file's bytes, or an issued invoice as a plain document. */
    private synchronized byte[] download(String url, Headers headers) {
        JSONObject file = state.find("files", "url", url);
        if (file != null) {
            String type = URLConnection.guessContentTypeFromName(url);
            headers.set("Content-Type", type != null && type.startsWith("image/") ? type : "image/jpeg");
            return Base64.getMimeDecoder().decode(file.getString("fileBase64"));
        }
        JSONObject invoice = state.find("invoices", "url", url);
        if (invoice == null) {
            return null;
        }
        headers.set("Content-Type", "text/plain; charset=utf-8");
        return ("电子发票\n发票抬头：" + invoice.getString("companyName") + "\n税号：" + invoice.getString("companyTaxNo")
                + "\n金额：" + BigDecimal.valueOf(invoice.getIntValue("money"), 2) + "元\n开票日期：" + invoice.getString("invoiceDate")
                + "\n订单：" + invoice.getString("orders") + "\n").getBytes(StandardCharsets.UTF_8);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        int n;
        while ((n = in.read(b)) > 0) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    /** Envelope A: {"ret_code":200,"ret_msg":..,"content":{"code":..,"msg":..,"data":..}}. */
    public static JSONObject envelope(int code, String msg, Object data) {
        JSONObject content = new JSONObject(true);
        // as text: Gson reads "200" as the int that BaseObjectBean compares, and as the string the whole-envelope beans compare
        content.put("code", String.valueOf(code));
        content.put("msg", msg);
        content.put("data", data);
        JSONObject out = new JSONObject(true);
        out.put("ret_code", 200);
        out.put("ret_msg", msg);
        out.put("content", content);
        return out;
    }

    public static JSONObject ok(Object data) {
        return envelope(200, "操作成功", data);
    }

    public static JSONObject fail(int code, String msg) {
        return envelope(code, msg, null);
    }

    /** Envelope B, the "10000" gateway: {"code":"10000","msg":..,"success":true,"data":..}. */
    public static JSONObject gateway(boolean success, String msg, Object data) {
        JSONObject out = new JSONObject(true);
        out.put("code", success ? "10000" : "20000");
        out.put("msg", msg);
        out.put("subMsg", msg);
        out.put("success", success);
        out.put("data", data);
        return out;
    }

    /** Rows pageNo/pageSize (1-based) of a list. */
    public static JSONArray page(JSONArray rows, Call call) {
        int pageNo = call.intParam("pageNo", 1);
        int pageSize = call.intParam("pageSize", 10);
        JSONArray out = new JSONArray();
        for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Seed data: stubs/server/seed.json (parks, stations, menus, banners, news ...). */
    static JSONObject loadSeed() {
        try {
            return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("stubs/server/seed.json: " + e);
        }
    }
}
