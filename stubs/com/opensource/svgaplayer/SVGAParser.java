// Stands in for SVGAPlayer-Android's SVGAParser (not served by Maven Central): reads an .svga file (zip with movie.spec or movie.binary, or deflated binary) off the main thread for its size, frame rate, frame count and images, and reports on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is not kept, whereas SVGAPlayer-Android's parser keeps it to reach assets and
     * its cache directory.
     */
    public SVGAParser(Context context) {
    }

    /**
     * The cache key is ignored, so the same stream content is decoded again on every call;
     * SVGAPlayer-Android's parser uses the key to cache the unzipped file on disk.
     */
    public void parse(final InputStream inputStream, String cacheKey, final ParseCompletion callback, final boolean closeInputStream) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    entity = decode(readAll(inputStream));
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (closeInputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                deliver(entity, callback);
            }
        }).start();
    }

    public void parse(final URL url, final ParseCompletion callback) {
        // Each call starts its own thread and downloads with no cache, whereas
        // SVGAPlayer-Android's parser runs on a shared thread pool and caches downloads by URL.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    InputStream in = connection.getInputStream();
                    try {
                        entity = decode(readAll(in));
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    entity = null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(entity, callback);
            }
        }).start();
    }

    private void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (entity != null) {
                    callback.onComplete(entity);
                } else {
                    callback.onError();
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K') {
            return decodeZip(data);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IOException("Truncated SVGA data");
            }
            out.write(buffer, 0, count);
        }
        inflater.end();
        return decodeBinary(out.toByteArray(), new LinkedHashMap<String, byte[]>());
    }

    private static SVGAVideoEntity decodeZip(byte[] data) throws Exception {
        Map<String, byte[]> files = new LinkedHashMap<>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if (!entry.isDirectory() && !entry.getName().contains("..")) {
                files.put(entry.getName(), readAll(zip));
            }
        }
        zip.close();
        if (files.containsKey("movie.binary")) {
            return decodeBinary(files.get("movie.binary"), files);
        }
        byte[] spec = files.get("movie.spec");
        if (spec == null) {
            throw new IOException("No movie.spec or movie.binary in SVGA zip");
        }
        JSONObject root = new JSONObject(new String(spec, "UTF-8"));
        JSONObject movie = root.optJSONObject("movie");
        JSONObject viewBox = movie != null ? movie.optJSONObject("viewBox") : null;
        LinkedHashMap<String, Bitmap> images = new LinkedHashMap<>();
        JSONObject imageNames = root.optJSONObject("images");
        if (imageNames != null) {
            for (Iterator<String> keys = imageNames.keys(); keys.hasNext(); ) {
                String key = keys.next();
                byte[] bytes = files.get(imageNames.optString(key) + ".png");
                putImage(images, key, bytes);
            }
        }
        return new SVGAVideoEntity(viewBox != null ? (float) viewBox.optDouble("width", 0) : 0,
                viewBox != null ? (float) viewBox.optDouble("height", 0) : 0,
                movie != null ? movie.optInt("fps", 20) : 20, movie != null ? movie.optInt("frames", 0) : 0, images);
    }

    private static void putImage(Map<String, Bitmap> images, String key, byte[] bytes) {
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                images.put(key, bitmap);
            }
        }
    }

    /** Reads the protobuf movie: field 2 holds the params (view box, fps, frames), field 3 the key-to-image entries. */
    private static SVGAVideoEntity decodeBinary(byte[] data, Map<String, byte[]> files) throws IOException {
        float width = 0;
        float height = 0;
        int fps = 20;
        int frames = 0;
        LinkedHashMap<String, Bitmap> images = new LinkedHashMap<>();
        ProtoReader movie = new ProtoReader(data, 0, data.length);
        while (movie.next()) {
            if (movie.field == 2 && movie.wireType == 2) {
                ProtoReader params = movie.message();
                while (params.next()) {
                    if (params.field == 1 && params.wireType == 5) {
                        width = Float.intBitsToFloat((int) params.value);
                    } else if (params.field == 2 && params.wireType == 5) {
                        height = Float.intBitsToFloat((int) params.value);
                    } else if (params.field == 3 && params.wireType == 0) {
                        fps = (int) params.value;
                    } else if (params.field == 4 && params.wireType == 0) {
                        frames = (int) params.value;
                    }
                }
            } else if (movie.field == 3 && movie.wireType == 2) {
                ProtoReader pair = movie.message();
                String key = null;
                byte[] value = null;
                while (pair.next()) {
                    if (pair.field == 1 && pair.wireType == 2) {
                        key = new String(pair.bytes(), "UTF-8");
                    } else if (pair.field == 2 && pair.wireType == 2) {
                        value = pair.bytes();
                    }
                }
                if (key != null && value != null) {
                    byte[] png = value.length > 4 && value[1] == 'P' && value[2] == 'N' && value[3] == 'G' ? value
                            : files.get(new String(value, "UTF-8") + ".png");
                    putImage(images, key, png);
                }
            }
        }
        return new SVGAVideoEntity(width, height, fps, frames, images);
    }

    private static final class ProtoReader {
        private final byte[] data;
        private int position;
        private final int end;
        int field;
        int wireType;
        long value;
        private int bytesStart;
        private int bytesLength;

        ProtoReader(byte[] data, int start, int end) {
            this.data = data;
            this.position = start;
            this.end = end;
        }

        boolean next() throws IOException {
            if (position >= end) {
                return false;
            }
            long tag = varint();
            field = (int) (tag >>> 3);
            wireType = (int) (tag & 7);
            switch (wireType) {
                case 0:
                    value = varint();
                    break;
                case 1:
                    value = fixed(8);
                    break;
                case 2:
                    bytesLength = (int) varint();
                    bytesStart = position;
                    if (bytesLength < 0 || position + bytesLength > end) {
                        throw new IOException("Bad SVGA length");
                    }
                    position += bytesLength;
                    break;
                case 5:
                    value = fixed(4);
                    break;
                default:
                    throw new IOException("Bad SVGA wire type " + wireType);
            }
            return true;
        }

        ProtoReader message() {
            return new ProtoReader(data, bytesStart, bytesStart + bytesLength);
        }

        byte[] bytes() {
            byte[] copy = new byte[bytesLength];
            System.arraycopy(data, bytesStart, copy, 0, bytesLength);
            return copy;
        }

        private long varint() throws IOException {
            long result = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (position >= end) {
                    throw new IOException("Truncated SVGA varint");
                }
                byte b = data[position++];
                result |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return result;
                }
            }
            throw new IOException("Bad SVGA varint");
        }

        private long fixed(int size) throws IOException {
            if (position + size > end) {
                throw new IOException("Truncated SVGA field");
            }
            long result = 0;
            for (int i = 0; i < size; i++) {
                result |= (long) (data[position++] & 0xff) << (8 * i);
            }
            return result;
        }
    }
}
