package com.ixtania.backend;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

/**
 * The backend stand-in's live websocket: a plain ServerSocket on 127.0.0.1 that does the
 * websocket handshake (RFC 6455) and reads and writes text frames; each text frame goes to the
 * handler with its connection.
 */
public class LiveSocket {
    private static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";

    /** One client connection; what it joined is kept in user and room. */
    public static class Conn {
        private final Socket socket;
        private final OutputStream out;
        public String user;
        public String room;
        /** A text frame went either way since the client last answered a ping. */
        private volatile boolean exchanged;
        private volatile CountDownLatch pong;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        public synchronized void send(String text) {
            exchanged = true;
            frame(0x1, text.getBytes(StandardCharsets.UTF_8));
        }

        /**
         * Pings the client and waits for its answer, which comes after the client has handed on
         * the frames sent before the ping, and after the frames it wrote before have been handled
         * here. Returns whether a text frame went either way since the last answer.
         */
        boolean sync() throws InterruptedException {
            CountDownLatch answered = new CountDownLatch(1);
            pong = answered;
            frame(0x9, new byte[0]);
            answered.await(30, TimeUnit.SECONDS);
            boolean was = exchanged;
            exchanged = false;
            return was;
        }

        private synchronized void frame(int opcode, byte[] payload) {
            try {
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xFF);
                } else {
                    out.write(127);
                    for (int i = 7; i >= 0; i--) {
                        out.write(i > 3 ? 0 : (payload.length >>> (8 * i)) & 0xFF);
                    }
                }
                out.write(payload);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final ServerSocket server;
    private final BiConsumer<Conn, String> handler;
    public final List<Conn> conns = new CopyOnWriteArrayList<>();

    public LiveSocket(BiConsumer<Conn, String> handler) throws IOException {
        this.handler = handler;
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket), "live-socket");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "live-socket-accept");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Whether the live traffic is still moving: a text frame went either way since the clients
     * last answered a ping (the caller makes sure none of them has frames still to write).
     */
    public boolean moving() throws InterruptedException {
        boolean moving = false;
        for (Conn c : conns) {
            moving |= c.sync();
        }
        return moving;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getLocalPort() + "/live";
    }

    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns) {
            c.close();
        }
    }

    private void serve(Socket socket) {
        Conn conn = null;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String key = null;
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            conn = new Conn(socket);
            conns.add(conn);
            while (true) {
                int b0 = in.readUnsignedByte();
                int b1 = in.readUnsignedByte();
                long len = b1 & 0x7F;
                if (len == 126) {
                    len = in.readUnsignedShort();
                } else if (len == 127) {
                    len = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0F;
                if (opcode == 0x1) {
                    conn.exchanged = true;
                    handler.accept(conn, new String(payload, StandardCharsets.UTF_8));
                } else if (opcode == 0x8) {
                    conn.frame(0x8, payload);
                    break;
                } else if (opcode == 0x9) {
                    conn.frame(0xA, payload);
                } else if (opcode == 0xA && conn.pong != null) {
                    conn.pong.countDown();
                }
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            if (conn != null) {
                conns.remove(conn);
                conn.close();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
