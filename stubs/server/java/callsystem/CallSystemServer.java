/*
 * Stand-in for the call-system server (http://IP:PORT/call-ws/...), which can't be had here. A
 * small HTTP server on loopback that answers the actions the app calls, in the server's
 * {"retCode": "success"|"fail", "retValue": ...} shape, from what it keeps in memory.
 *
 * Real gateways reach the server by themselves once configured; here they are given at start
 * (addGateway, or lines "uid,mac,state" in a file): the gateways that have dialled in.
 */
package callsystem;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CallSystemServer {
    private static final String GW = "WLAlarmGw";

    private final ObjectMapper mapper = new ObjectMapper();
    private HttpServer server;

    /** Gateways that have dialled in: uid to {uid, mac, state}. */
    private final Map<String, Map<String, Object>> dialledIn = new LinkedHashMap<>();
    /** Added gateways and alarm devices: uid to record. */
    private final Map<String, Map<String, Object>> gateways = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    /** Gateway uid to (device uid to role). */
    private final Map<String, Map<String, Integer>> relations = new LinkedHashMap<>();
    /** Session id to JPush registration id. */
    private final Map<String, String> jpushIds = new HashMap<>();

    public static void main(String[] args) throws Exception {
        CallSystemServer server = new CallSystemServer();
        if (args.length > 1) {
            server.loadGateways(args[1]);
        }
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("call-system stand-in on 127.0.0.1:" + port);
    }

    /** Starts on this port (0: any free one) and gives the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/call-ws/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** A gateway dialled in, with its BLE MAC ("AA:BB:..", or 12 hex digits) and online state. */
    public synchronized void addGateway(String uid, String mac, int state) {
        Map<String, Object> gw = new LinkedHashMap<>();
        gw.put("uid", uid);
        gw.put("mac", macBytes(mac));
        gw.put("state", state);
        dialledIn.put(uid, gw);
    }

    public void loadGateways(String file) throws IOException {
        for (String line : Files.readAllLines(Paths.get(file))) {
            String[] f = line.trim().split(",");
            if (f.length == 3 && !line.startsWith("#")) {
                addGateway(f[0].trim(), f[1].trim(), Integer.parseInt(f[2].trim()));
            }
        }
    }

    public synchronized String jpushRegId(String sessionId) {
        return jpushIds.get(sessionId);
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        parse(body.toString(StandardCharsets.UTF_8.name()), p);
        String path = ex.getRequestURI().getPath().substring("/call-ws/".length());
        Object[] ret;
        synchronized (this) {
            ret = answer(path, p);
        }
        if (ret == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("retCode", ret[0]);
        json.put("retValue", ret[1]);
        byte[] out = mapper.writeValueAsBytes(json);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** {retCode, retValue}, or null for an action it doesn't serve. */
    private Object[] answer(String path, Map<String, String> p) {
        switch (path) {
            case "deviceQCSService/updateWLAlarmDevices":
                return updateDevice(p);
            case "deviceQCSService/getWLAlarmDevices":
                return ok(pairs(p.getOrDefault("devId", "")));
            case "deviceQCSService/getCallGw":
                return getCallGw(p.getOrDefault("devMac", ""));
            case "deviceQCSService/getCallDevice":
                return getCallDevice(p.getOrDefault("devId", ""), p.getOrDefault("devType", ""));
            case "relQCSService/updateGwDevRel":
                return updateRel(p);
            case "userwebservice/putJpushRegId":
                return putJpushRegId(p.get("sessionId"), p.get("jpushRegId"));
            default:
                return null;
        }
    }

    private Object[] updateDevice(Map<String, String> p) {
        String uid = p.getOrDefault("devId", "");
        boolean isGw = GW.equals(p.get("devType"));
        Map<String, Map<String, Object>> table = isGw ? gateways : devices;
        Map<String, Object> record = table.get(uid);
        switch (p.getOrDefault("action", "")) {
            case "insert":
                if (uid.isEmpty()) {
                    return fail("bad param");
                }
                if (record == null) {
                    record = new LinkedHashMap<>();
                    record.put("uid", uid);
                    Map<String, Object> dialled = isGw ? dialledIn.get(uid) : null;
                    record.put("mac", dialled == null ? null : dialled.get("mac"));
                    record.put("state", dialled == null ? 0 : dialled.get("state"));
                    table.put(uid, record);
                }
                setFields(record, p);
                return ok(record);
            case "update":
                if (record == null) {
                    return fail("-1003");
                }
                setFields(record, p);
                return ok(record);
            case "delete":
                if (record == null) {
                    return fail("-1003");
                }
                table.remove(uid);
                // A device's relations stay until the app deletes them; the list skips them.
                if (isGw) {
                    relations.remove(uid);
                }
                return ok(record);
            default:
                return fail("bad param");
        }
    }

    private static void setFields(Map<String, Object> record, Map<String, String> p) {
        record.put("devName", p.get("devName"));
        record.put("building", p.get("building"));
        record.put("floor", p.get("floor"));
        record.put("room", p.get("rooms"));
        record.put("place", p.get("place"));
    }

    /** The gateway-device pairs of one added gateway, or of all when gwUid is empty. */
    private List<Map<String, Object>> pairs(String gwUid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> gw : gateways.values()) {
            String uid = (String) gw.get("uid");
            if (!gwUid.isEmpty() && !gwUid.equals(uid)) {
                continue;
            }
            Map<String, Integer> rel = relations.getOrDefault(uid, new LinkedHashMap<>());
            boolean any = false;
            for (Map.Entry<String, Integer> e : rel.entrySet()) {
                if (devices.containsKey(e.getKey())) {
                    list.add(pair(gw, devices.get(e.getKey()), e.getValue()));
                    any = true;
                }
            }
            if (!any) {
                list.add(pair(gw, null, 0));
            }
        }
        return list;
    }

    private static Map<String, Object> pair(Map<String, Object> gw, Map<String, Object> dev, int role) {
        Map<String, Object> pair = new LinkedHashMap<>();
        pair.put("wlAlarmGw", gw);
        pair.put("wlAlarmDev", dev);
        pair.put("gwRole", role);
        return pair;
    }

    private Object[] getCallGw(String devMac) {
        String mac = devMac.replace(":", "").toUpperCase();
        for (Map<String, Object> gw : dialledIn.values()) {
            if (hex((byte[]) gw.get("mac")).equals(mac)) {
                return gateways.containsKey(gw.get("uid")) ? ok("0") : fail("-1004");
            }
        }
        return fail("-1001");
    }

    private Object[] getCallDevice(String uid, String devType) {
        Map<String, Object> record = (GW.equals(devType) ? gateways : devices).get(uid);
        if (record == null && GW.equals(devType)) {
            record = dialledIn.get(uid);
        }
        return record == null ? fail("-1001") : ok(record);
    }

    private Object[] updateRel(Map<String, String> p) {
        String gwId = p.getOrDefault("gwId", "");
        String devId = p.getOrDefault("devId", "");
        if (!gateways.containsKey(gwId)) {
            return fail("-1003");
        }
        Map<String, Integer> rel = relations.computeIfAbsent(gwId, k -> new LinkedHashMap<>());
        if ("insert".equals(p.get("action"))) {
            rel.put(devId, Integer.parseInt(p.getOrDefault("gwRole", "0")));
        } else if ("delete".equals(p.get("action"))) {
            if (rel.remove(devId) == null) {
                return fail("-1003");
            }
        } else {
            return fail("bad param");
        }
        return ok("0");
    }

    private Object[] putJpushRegId(String sessionId, String jpushRegId) {
        if (sessionId == null || sessionId.trim().isEmpty()) {
            return fail("0x8005");
        }
        jpushIds.put(sessionId, jpushRegId);
        return ok("0");
    }

    private static Object[] ok(Object value) {
        return new Object[]{"success", value};
    }

    private static Object[] fail(Object value) {
        return new Object[]{"fail", value};
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] macBytes(String mac) {
        String hex = mac.replace(":", "");
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }
}
