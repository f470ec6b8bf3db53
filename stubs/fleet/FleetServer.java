/*
 * Answers each POST to /fleet/<op>/<name> by reading a serialized body and running op against a
 * private in-memory H2 database under one lock. It writes back the serialized result with status
 * 200, or the exception's text with status 500. Named queries bind each :name from alternating
 * name and value pairs; query rows become Claims, while vector rows stay Object arrays.
 */
package fleet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import demo.Claims;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the fleet server, which is outside this program: answers the Activity Log's REST
 * calls under /fleet from an in-memory H2 database that seed.sql creates and fills. Each start
 * gets a database of its own.
 */
public class FleetServer {

    static final String CLAIMS = "SELECT number, users, usersgroup, periods, description, policynumber, dateval"
            + " FROM Claims WHERE ";
    static final Map<String, String> QUERIES = Map.of(
            "Claims.polnum", CLAIMS + "client = :client AND polnum = :polnum ORDER BY number",
            "Exposure.locka", "SELECT quote, lockuser, logintime, lasttrans FROM Exposure"
                    + " WHERE client = :client AND lockuser IS NOT NULL ORDER BY quote",
            "Components.locka", "SELECT name, users FROM Components WHERE client = :client",
            "Log.lockb", "SELECT DISTINCT users, name FROM Log WHERE client = :client AND polnum = :polnum ORDER BY users",
            "Log.lockc", "SELECT users, name, type, time FROM Log WHERE client = :client AND polnum = :polnum ORDER BY time");

    private final Connection db;

    FleetServer() throws SQLException {
        db = DriverManager.getConnection("jdbc:h2:mem:");
        db.createStatement().execute("RUNSCRIPT FROM 'classpath:/fleet/seed.sql'");
    }

    /** Starts a server with a freshly seeded database; port 0 takes a free port. */
    public static HttpServer start(int port) throws IOException, SQLException {
        FleetServer fleet = new FleetServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/fleet/", fleet::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("fleet.port", 8080);
        start(port);
        System.out.println("Fleet server stand-in on http://localhost:" + port + "/fleet");
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String[] path = ex.getRequestURI().getPath().split("/");
            String op = path[2];
            String name = path[3];
            Object body = new ObjectInputStream(ex.getRequestBody()).readObject();
            answer(ex, 200, call(op, name, body));
        } catch (Exception e) {
            e.printStackTrace();
            answer(ex, 500, e.toString());
        }
    }

    private Object call(String op, String name, Object body) throws SQLException {
        switch (op) {
            case "query":
                return query(name, (Object[]) body, true);
            case "vector":
                return query(name, (Object[]) body, false);
            case "delete":
                Object[] args = (Object[]) body;
                String table = name.substring(name.lastIndexOf('.') + 1);
                if (!table.matches("\\w+")) {
                    throw new IllegalArgumentException("no entity " + name);
                }
                for (String id : ((String) args[1]).split(":")) {
                    update("DELETE FROM " + table + " WHERE client = ? AND number = ?", args[0], Integer.valueOf(id));
                }
                return null;
            case "find":
                List<Object> found = rows(prepare(CLAIMS + "number = ?", body), true);
                return found.isEmpty() ? null : found.get(0);
            case "merge":
                Claims c = (Claims) body;
                update("UPDATE Claims SET users = ?, usersgroup = ?, periods = ?, description = ?, policynumber = ?,"
                        + " dateval = ? WHERE number = ?", c.getUsers(), c.getUsersgroup(), c.getPeriods(),
                        c.getDescription(), c.getPolicynumber(), c.getDateVal(), c.getNumber());
                return null;
            case "remove":
                update("DELETE FROM Claims WHERE number = ?", body);
                return null;
            default:
                throw new IllegalArgumentException("no call " + op);
        }
    }

    /** Runs a named query, binding each :name to the value that follows that name in pairs. */
    private List<Object> query(String name, Object[] pairs, boolean claims) throws SQLException {
        String sql = QUERIES.get(name);
        if (sql == null) {
            throw new IllegalArgumentException("no query " + name);
        }
        Map<Object, Object> byName = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            byName.put(pairs[i], pairs[i + 1]);
        }
        List<Object> values = new ArrayList<>();
        Matcher m = Pattern.compile(":(\\w+)").matcher(sql);
        while (m.find()) {
            values.add(byName.get(m.group(1)));
        }
        return rows(prepare(m.replaceAll("?"), values.toArray()), claims);
    }

    private PreparedStatement prepare(String sql, Object... values) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            st.setObject(i + 1, values[i]);
        }
        return st;
    }

    private void update(String sql, Object... values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            st.executeUpdate();
        }
    }

    private static List<Object> rows(PreparedStatement st, boolean claims) throws SQLException {
        List<Object> rows = new ArrayList<>();
        try (st; ResultSet rs = st.executeQuery()) {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(claims ? claim(row) : row);
            }
        }
        return rows;
    }

    private static Claims claim(Object[] row) {
        Claims c = new Claims();
        c.setNumber((Integer) row[0]);
        c.setUsers((Integer) row[1]);
        c.setUsersgroup((String) row[2]);
        c.setPeriods((Integer) row[3]);
        c.setDescription((String) row[4]);
        c.setPolicynumber((String) row[5]);
        c.setDateVal((java.util.Date) row[6]);
        return c;
    }

    private static void answer(HttpExchange ex, int status, Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        ex.getResponseHeaders().set("Content-Type", "application/x-java-serialized-object");
        ex.sendResponseHeaders(status, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}
