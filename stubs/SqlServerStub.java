/*
 * STAND-IN for Microsoft SQL Server, which these machines lack. It speaks the part of TDS 7.1 that
 * the app's jTDS 1.3.1 driver uses: the LOGIN7 of the one user and password it is started with
 * (any other login is refused with error 18456, an unknown database with 4060), SQL batches, and
 * the RPCs that jTDS sends for prepared statements (sp_prepare, sp_execute, sp_unprepare,
 * sp_executesql). Every statement runs on an embedded H2 database in MSSQLServer mode, seeded at
 * start from a small SQL data file with the tables that the app queries: prods, impuestos,
 * sys.databases and sys.master_files. Start it, after a build has fetched H2, with:
 *   java -cp ~/.m2/repository/com/h2database/h2/2.5.252/h2-2.5.252.jar stubs/SqlServerStub.java \
 *       PORT USER PASSWORD [DATA_FILE]   (DATA_FILE defaults to stubs/sqlserver-data.sql)
 * and give a company the server 127.0.0.1:PORT, the database MiTienda and that user and password.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlServerStub {
    /** SQL_Latin1_General_CP1_CI_AS, the collation that SQL Server reports by default. */
    private static final byte[] COLLATION = {0x09, 0x04, (byte) 0xD0, 0x00, 0x34};
    private static final Charset CP1252 = Charset.forName("windows-1252");
    private static final String URL = "jdbc:h2:mem:sqlserver;DB_CLOSE_DELAY=-1;MODE=MSSQLServer;IGNORECASE=TRUE";
    private static final Pattern MARKERS =
        Pattern.compile("'(?:[^']|'')*'|@P(\\d+)|@@MAX_PRECISION", Pattern.CASE_INSENSITIVE);
    private static String user;
    private static String password;
    private static int handles;

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        user = args[1];
        password = args[2];
        String data = args.length > 3 ? args[3] : "stubs/sqlserver-data.sql";
        try (Connection seed = DriverManager.getConnection(URL); Statement statement = seed.createStatement()) {
            statement.execute("RUNSCRIPT FROM '" + data.replace("'", "''") + "'");
            // DB_NAME(id): the name that sys.databases gives the id, or NULL.
            statement.execute("CREATE ALIAS DB_NAME AS $$ String name(java.sql.Connection c, Integer id) throws Exception {"
                + " java.sql.PreparedStatement s = c.prepareStatement(\"SELECT name FROM sys.databases WHERE database_id = ?\");"
                + " s.setObject(1, id); java.sql.ResultSet r = s.executeQuery(); return r.next() ? r.getString(1) : null; } $$");
        }
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("SQL Server stand-in on 127.0.0.1:" + port);
        while (true) {
            Socket socket = server.accept();
            new Thread(() -> serve(socket)).start();
        }
    }

    private static void serve(Socket socket) {
        try (socket; Connection db = DriverManager.getConnection(URL)) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            Map<Integer, String> prepared = new HashMap<>();
            boolean loggedIn = false;
            while (true) {
                int[] type = new int[1];
                ByteBuffer message = readMessage(in, type);
                Tokens reply = new Tokens();
                if (type[0] == 0x10) {
                    loggedIn = login(message, db, reply);
                } else if (!loggedIn) {
                    return;
                } else if (type[0] == 0x01) {
                    batch(text(message, message.remaining() / 2), db, reply);
                } else if (type[0] == 0x03) {
                    rpc(message, db, prepared, reply);
                } else if (type[0] == 0x06) {
                    reply.done(0xFD, 0x20, 0);
                } else {
                    return;
                }
                reply.send(out);
                if (!loggedIn) return;
            }
        } catch (IOException | SQLException closed) {
            // The client went away or the embedded database closed.
        }
    }

    /** Reads packets up to the one that ends the message, returning their joined payload. */
    private static ByteBuffer readMessage(DataInputStream in, int[] type) throws IOException {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        byte[] header = new byte[8];
        do {
            in.readFully(header);
            byte[] body = new byte[((header[2] & 0xFF) << 8 | (header[3] & 0xFF)) - 8];
            in.readFully(body);
            payload.write(body);
            type[0] = header[0] & 0xFF;
        } while ((header[1] & 0x01) == 0);
        return ByteBuffer.wrap(payload.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static String text(ByteBuffer buffer, int chars) {
        byte[] bytes = new byte[chars * 2];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_16LE);
    }

    /** A LOGIN7 field: its offset and length in characters stand at the given place. */
    private static String field(ByteBuffer login, int place) {
        return text(login.position(login.getShort(place) & 0xFFFF), login.getShort(place + 2) & 0xFFFF);
    }

    private static boolean login(ByteBuffer message, Connection db, Tokens reply) throws SQLException {
        String name = field(message, 40);
        int offset = message.getShort(44) & 0xFFFF;
        byte[] secret = new byte[(message.getShort(46) & 0xFFFF) * 2];
        for (int i = 0; i < secret.length; i++) {
            // LOGIN7 sends each password byte with its nibbles swapped and XORed with 0xA5.
            int value = (message.get(offset + i) & 0xFF) ^ 0xA5;
            secret[i] = (byte) ((value << 4 | value >> 4) & 0xFF);
        }
        String database = field(message, 68);
        if (!name.equals(user) || !new String(secret, StandardCharsets.UTF_16LE).equals(password)) {
            reply.error(18456, 14, "Login failed for user '" + name + "'.");
            reply.done(0xFD, 0x02, 0);
            return false;
        }
        String known;
        try (PreparedStatement statement = db.prepareStatement("SELECT name FROM sys.databases WHERE name = ?")) {
            // An empty database name falls back to master here, whereas SQL Server opens the
            // default database of the login.
            statement.setString(1, database.isEmpty() ? "master" : database);
            try (ResultSet rows = statement.executeQuery()) {
                known = rows.next() ? rows.getString(1) : null;
            }
        }
        if (known == null) {
            reply.error(4060, 11, "Cannot open database \"" + database + "\" requested by the login. The login failed.");
            reply.done(0xFD, 0x02, 0);
            return false;
        }
        Tokens change = new Tokens();
        change.b(1);
        change.bVarchar(known);
        change.bVarchar("master");
        reply.token(0xE3, change);
        change = new Tokens();
        change.b(7);
        change.b(COLLATION.length);
        change.writeBytes(COLLATION);
        change.b(0);
        reply.token(0xE3, change);
        Tokens ack = new Tokens();
        ack.b(1);
        ack.writeBytes(new byte[] {0x71, 0x00, 0x00, 0x01});
        // The product name and the version bytes are fixed here, while SQL Server reports its own
        // version in LOGINACK.
        ack.bVarchar("Microsoft SQL Server");
        ack.writeBytes(new byte[] {8, 0, 0, 0});
        reply.token(0xAD, ack);
        reply.done(0xFD, 0, 0);
        return true;
    }

    /** A batch: SET lines (the session options that jTDS sends after login) are acknowledged; the rest runs on H2. */
    private static void batch(String sql, Connection db, Tokens reply) {
        String[] statements = sql.trim().split("\\r?\\n(?=\\s*SET\\s)");
        for (int i = 0; i < statements.length; i++) {
            int more = i < statements.length - 1 ? 0x01 : 0;
            // SET statements are answered with a plain DONE and never run, so the session options
            // jTDS sends have no effect here, whereas SQL Server applies them to the session.
            if (statements[i].trim().toUpperCase().startsWith("SET ")) {
                reply.done(0xFD, more, 0);
            } else {
                run(db, statements[i], List.of(), reply, 0xFD, more);
            }
        }
    }

    private static void rpc(ByteBuffer message, Connection db, Map<Integer, String> prepared, Tokens reply) {
        int length = message.getShort() & 0xFFFF;
        String procedure;
        if (length == 0xFFFF) {
            procedure = switch (message.getShort()) {
                case 10 -> "sp_executesql";
                case 11 -> "sp_prepare";
                case 12 -> "sp_execute";
                case 15 -> "sp_unprepare";
                default -> "?";
            };
        } else {
            procedure = text(message, length).toLowerCase();
        }
        message.getShort();
        List<Object> arguments = new ArrayList<>();
        try {
            while (message.hasRemaining() && (message.get(message.position()) & 0xFF) < 0x80) {
                int name = message.get() & 0xFF;
                message.position(message.position() + 2 * name + 1);
                arguments.add(value(message));
            }
            switch (procedure) {
                case "sp_prepare" -> {
                    String sql = (String) arguments.get(2);
                    db.prepareStatement(toH2(sql, List.of(), new ArrayList<>())).close();
                    int handle;
                    synchronized (SqlServerStub.class) {
                        handle = ++handles;
                    }
                    prepared.put(handle, sql);
                    reply.returnValue(handle);
                }
                case "sp_execute" -> {
                    String sql = prepared.get(((Number) arguments.get(0)).intValue());
                    if (sql == null) throw new SQLException("Could not find prepared statement with handle " + arguments.get(0) + ".");
                    run(db, sql, arguments.subList(1, arguments.size()), reply, 0xFF, 0x01);
                }
                case "sp_executesql" ->
                    run(db, (String) arguments.get(0), arguments.subList(2, arguments.size()), reply, 0xFF, 0x01);
                case "sp_unprepare" -> prepared.remove(((Number) arguments.get(0)).intValue());
                default -> throw new SQLException("Could not find stored procedure '" + procedure + "'.");
            }
        } catch (SQLException | RuntimeException error) {
            // Every failed RPC is reported as error 50000 with the H2 or stub message, whereas SQL
            // Server gives each failure its own number, such as 2812 for an unknown stored
            // procedure.
            reply.error(50000, 16, String.valueOf(error.getMessage()));
        }
        reply.b(0x79);
        reply.i(0);
        reply.done(0xFE, 0, 0);
    }

    /** One RPC parameter value, for the types that jTDS sends. */
    private static Object value(ByteBuffer m) throws SQLException {
        int type = m.get() & 0xFF;
        switch (type) {
            case 0x26, 0x6D, 0x68 -> {
                m.get();
                int length = m.get() & 0xFF;
                if (length == 0) return null;
                if (type == 0x68) return m.get() != 0;
                if (type == 0x6D) return length == 8 ? m.getDouble() : (double) m.getFloat();
                if (length == 8) return m.getLong();
                return length == 4 ? m.getInt() : length == 2 ? m.getShort() : m.get() & 0xFF;
            }
            case 0xE7, 0xA7 -> {
                m.position(m.position() + 2 + COLLATION.length);
                int length = m.getShort() & 0xFFFF;
                if (length == 0xFFFF) return null;
                return type == 0xE7 ? text(m, length / 2) : bytes(m, length);
            }
            case 0x63, 0x23 -> {
                m.position(m.position() + 4 + COLLATION.length);
                int length = m.getInt();
                return type == 0x63 ? text(m, length / 2) : bytes(m, length);
            }
            default -> throw new SQLException("Unsupported parameter type 0x" + Integer.toHexString(type) + ".");
        }
    }

    private static String bytes(ByteBuffer m, int length) {
        byte[] bytes = new byte[length];
        m.get(bytes);
        return new String(bytes, CP1252);
    }

    /** Turns jTDS's @P0, @P1... markers into H2's ?, listing their values in the order used. */
    private static String toH2(String sql, List<Object> values, List<Object> ordered) {
        StringBuilder result = new StringBuilder();
        Matcher matcher = MARKERS.matcher(sql);
        while (matcher.find()) {
            String replacement = matcher.group();
            if (matcher.group(1) != null) {
                replacement = "?";
                int index = Integer.parseInt(matcher.group(1));
                ordered.add(index < values.size() ? values.get(index) : null);
            } else if (!replacement.startsWith("'")) {
                replacement = "38";
            }
            matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
        }
        return matcher.appendTail(result).toString();
    }

    private static void run(Connection db, String sql, List<Object> values, Tokens reply, int token, int more) {
        List<Object> ordered = new ArrayList<>();
        try (PreparedStatement statement = db.prepareStatement(toH2(sql, values, ordered))) {
            for (int i = 0; i < ordered.size(); i++) statement.setObject(i + 1, ordered.get(i));
            if (statement.execute()) {
                try (ResultSet rows = statement.getResultSet()) {
                    reply.done(token, more | 0x10, reply.rows(rows));
                }
            } else {
                reply.done(token, more | 0x10, statement.getUpdateCount());
            }
        } catch (SQLException error) {
            // Failing statements likewise all come back as error 50000 carrying H2's message text,
            // not the numbers and messages SQL Server would give.
            reply.error(50000, 16, error.getMessage());
            reply.done(token, more | 0x02, 0);
        }
    }

    /** A response being built: TDS tokens in little-endian order. */
    private static class Tokens extends ByteArrayOutputStream {
        void b(int value) {
            write(value);
        }

        void s(int value) {
            write(value);
            write(value >> 8);
        }

        void i(int value) {
            s(value);
            s(value >> 16);
        }

        void l(long value) {
            i((int) value);
            i((int) (value >> 32));
        }

        void chars(String value) {
            for (char c : value.toCharArray()) s(c);
        }

        void bVarchar(String value) {
            b(value.length());
            chars(value);
        }

        void token(int token, Tokens body) {
            b(token);
            s(body.size());
            writeBytes(body.toByteArray());
        }

        void done(int token, int status, int count) {
            b(token);
            s(status);
            s(0);
            i(count);
        }

        void error(int number, int severity, String message) {
            Tokens body = new Tokens();
            body.i(number);
            body.b(1);
            body.b(severity);
            body.s(message.length());
            body.chars(message);
            body.bVarchar("SqlServerStub");
            body.bVarchar("");
            body.s(1);
            token(0xAA, body);
        }

        /** The handle of sp_prepare, as its first (output) parameter. */
        void returnValue(int handle) {
            Tokens body = new Tokens();
            body.bVarchar("");
            body.b(1);
            body.i(0);
            body.b(0x26);
            body.b(4);
            body.b(4);
            body.i(handle);
            token(0xAC, body);
        }

        /** COLMETADATA and one ROW per row: whole numbers as INTN, other numbers as FLTN, the rest as NVARCHAR. */
        int rows(ResultSet rows) throws SQLException {
            ResultSetMetaData meta = rows.getMetaData();
            int count = meta.getColumnCount();
            int[] kinds = new int[count];
            b(0x81);
            s(count);
            for (int c = 0; c < count; c++) {
                s(0);
                s(0x0001);
                switch (meta.getColumnType(c + 1)) {
                    case Types.TINYINT, Types.SMALLINT, Types.INTEGER -> kinds[c] = 4;
                    case Types.BIGINT -> kinds[c] = 8;
                    // DECIMAL and NUMERIC columns go out as 8-byte FLOAT, so exact decimal values
                    // can lose precision, whereas SQL Server sends them as DECIMAL.
                    case Types.REAL, Types.FLOAT, Types.DOUBLE, Types.DECIMAL, Types.NUMERIC -> kinds[c] = 'F';
                    case Types.BOOLEAN, Types.BIT -> kinds[c] = 'B';
                    default -> kinds[c] = 'S';
                }
                switch (kinds[c]) {
                    case 4, 8 -> { b(0x26); b(kinds[c]); }
                    case 'F' -> { b(0x6D); b(8); }
                    case 'B' -> { b(0x68); b(1); }
                    // Dates, times, binary data and every other remaining type go out as NVARCHAR
                    // text, where SQL Server sends each in its own TDS type.
                    default -> { b(0xE7); s(8000); writeBytes(COLLATION); }
                }
                bVarchar(meta.getColumnLabel(c + 1));
            }
            int read = 0;
            while (rows.next()) {
                b(0xD1);
                for (int c = 0; c < count; c++) {
                    Object value = rows.getObject(c + 1);
                    if (kinds[c] == 'S') {
                        String text = value == null ? null : rows.getString(c + 1);
                        if (text == null) {
                            s(0xFFFF);
                        } else {
                            // Text longer than 4000 characters is cut short, whereas SQL Server
                            // returns a longer value from a wider or MAX column whole.
                            text = text.substring(0, Math.min(text.length(), 4000));
                            s(text.length() * 2);
                            chars(text);
                        }
                    } else if (value == null) {
                        b(0);
                    } else if (kinds[c] == 'F') {
                        b(8);
                        l(Double.doubleToLongBits(rows.getDouble(c + 1)));
                    } else if (kinds[c] == 'B') {
                        b(1);
                        b(rows.getBoolean(c + 1) ? 1 : 0);
                    } else {
                        b(kinds[c]);
                        if (kinds[c] == 8) l(rows.getLong(c + 1)); else i(rows.getInt(c + 1));
                    }
                }
                read++;
            }
            return read;
        }

        /** Sends the response in packets of at most 4096 bytes, the last one marked as its end. */
        void send(OutputStream out) throws IOException {
            byte[] data = toByteArray();
            int at = 0;
            do {
                int chunk = Math.min(4088, data.length - at);
                boolean last = at + chunk == data.length;
                int length = chunk + 8;
                out.write(new byte[] {0x04, (byte) (last ? 1 : 0), (byte) (length >> 8), (byte) length, 0, 0, 1, 0});
                out.write(data, at, chunk);
                at += chunk;
            } while (at < data.length);
            out.flush();
        }
    }
}
