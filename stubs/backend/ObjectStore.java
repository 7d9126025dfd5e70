// Part of the backend stand-in: the object storage (OSS) endpoint. It is a plain socket listener
// because the storage SDK sends paths such as "//image/a.jpg" that the JDK HTTP server refuses. A
// PUT keeps the body in the backend's files, where the main server serves it.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class ObjectStore {
    static final String PREFIX = "/oss.aliyuncs";

    /** Starts the listener on a free loopback port; answers that port. */
    static int start() throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (true) {
                try (Socket socket = server.accept()) {
                    serve(socket);
                } catch (IOException e) {
                    System.out.println("backend: object store " + e);
                }
            }
        }, "object-store");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    private static void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        String[] request = line(in).split(" ");
        int length = 0;
        for (String header = line(in); !header.isEmpty(); header = line(in)) {
            if (header.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(header.substring(15).trim());
            }
        }
        byte[] body = new byte[length];
        in.readFully(body);
        String path = request[1].replaceAll("/+", "/");
        int status = 200;
        synchronized (Backend.class) {
            if ("PUT".equals(request[0])) {
                Backend.get().blobs.put(PREFIX + path, body);
            } else {
                status = 405;
            }
        }
        System.out.println("backend: object store " + request[0] + " " + path + " -> " + status);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + " OK\r\nETag: \"" + body.length + "\"\r\nContent-Length: 0\r\n"
                + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    private static String line(DataInputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n' && c >= 0; c = in.read()) {
            if (c != '\r') {
                out.write(c);
            }
        }
        return out.toString(StandardCharsets.ISO_8859_1);
    }
}
