/*
 * Runs a JDK HttpServer on a free loopback port that serves PNGs built in memory by put(),
 * answering 404 for any other path, and provides waitFor, which lets tests wait for work on other
 * threads while Robolectric's main looper keeps running.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Serves PNG images made by the tests over HTTP on the loopback address. */
final class ImageServer implements Closeable {

    private final HttpServer server;
    /**
     * Concurrent because the server's handler thread reads it while the test thread adds images.
     */
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    ImageServer() throws IOException {
        // Port 0 lets the system pick a free port, which put() reads back for each URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = images.get(exchange.getRequestURI().getPath());
            // A length of -1 sends no body, as for the 404 on an unknown path.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    /** Serves a 320 pixel wide image, a band of 16 rows for each colour from the top, and gives its URL. */
    String put(String name, int... colours) throws IOException {
        // Two colours give a 320 by 32 image, rows 0 to 15 in the first and 16 to 31 in the
        // second; TYPE_INT_RGB drops any alpha bits.
        BufferedImage image = new BufferedImage(320, 16 * colours.length, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, colours[y / 16]);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        images.put("/" + name, png.toByteArray());
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/" + name;
    }

    /**
     * Runs the main looper until the condition holds, while the background threads go on. The clock
     * moves on too, for what is posted with a delay (Picasso delivers its results in batches).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms sleep and 50 ms of looper time, about 10 seconds real and 25
        // simulated.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
