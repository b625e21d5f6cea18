/*
 * Loads images from file, content or http(s) URIs into bitmaps that fit within given limits and
 * are turned upright, and adds helpers to capture a view, stretch a bitmap and save one as JPEG.
 * Decoding takes two passes over separately opened streams: readImageSize reads only the bounds,
 * calculateSampleSize turns them into a subsample factor, and decodeWithRetry decodes the pixels,
 * raising that factor after each out-of-memory error. The rotation comes from EXIF data or from
 * the content provider's orientation column. scaleAndRotate applies it together with the final
 * scale. The stream openers catch their I/O exceptions and return null, and decodeBitmap passes
 * that null on as its result.
 */
package com.app.utils;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.app.model.RuntimeData;
import com.app.util.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

public class BitmapUtils {
	private static final String sdcardPicDir = "/sdcard/dskqxt/pic/";
	private static final String internalPicDir = "/dskqxt/pic/";

	/**
	 * Uses the app-wide context from RuntimeData and a square limit equal to the screen's shorter
	 * side divided by 0.55. For a 1080-pixel side that is 1080 / 0.55 = 1963.6, truncated to 1963,
	 * so the limit is larger than the screen.
	 */
	public static Bitmap decodeForScreen(Uri uri) {
		Context context = RuntimeData.getInstance().getContext();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int maxSize = (int) ((double) Math.min(metrics.widthPixels, metrics.heightPixels) / 0.55D);
		Logger.info("XX", "BitmapUtils:解析图片最大大小:" + maxSize + "x" + maxSize);
		return decodeBitmap(context, uri, maxSize, maxSize);
	}

	/**
	 * Returns null when the URI cannot be opened or its dimensions cannot be read. A negative
	 * limit turns off subsampling and also the final scale-and-rotate step, so the bitmap comes
	 * back full size and unrotated.
	 */
	public static Bitmap decodeBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
		InputStream stream = openInputStream(context, uri);
		Bitmap bitmap = null;
		if (stream != null) {
			int rotation = getImageRotation(context, uri);
			int[] size = new int[2];
			boolean hasSize = readImageSize(stream, size);
			// The bounds pass consumes this stream, so the pixel decode must open a fresh one from
			// the URI.
			closeQuietly(stream);
			if (hasSize) {
				int sampleSize;
				if (maxWidth >= 0 && maxHeight >= 0) {
					// The limits are widened by 20% here because scaleAndRotate later brings the
					// bitmap to the exact limits; subsampling only has to get near them, e.g. 1963
					// becomes 2355.
					sampleSize = calculateSampleSize(size[0], size[1], (int) ((double) maxWidth * 1.2D), (int) ((double) maxHeight * 1.2D), rotation);
				} else {
					sampleSize = 1;
				}

				BitmapFactory.Options options = createDecodeOptions();
				options.inSampleSize = sampleSize;
				bitmap = decodeWithRetry(context, uri, options, maxWidth, maxHeight, rotation, 0);
			}
		}

		return bitmap;
	}

	// on out-of-memory the sample size is raised and decoding retried, at most 20 more times
	private static Bitmap decodeWithRetry(Context context, Uri uri, BitmapFactory.Options options, int maxWidth, int maxHeight, int rotation, int attempt) {
		Bitmap result = null;
		// Once attempt passes 20 the result stays null, so an image that still exhausts memory
		// yields null instead of an error.
		if (attempt <= 20) {
			// Each attempt reopens the URI, which for http(s) means a new request.
			InputStream stream = openInputStream(context, uri);
			if (stream != null) {
				Bitmap decoded = null;
				try {
					decoded = BitmapFactory.decodeStream(stream, null, options);
					closeQuietly(stream);
					// Only positive limits trigger scaling and rotation; otherwise the decoded
					// bitmap is returned as decoded.
					if (decoded != null && maxWidth > 0 && maxHeight > 0) {
						result = scaleAndRotate(decoded, maxWidth, maxHeight, rotation);
						// scaleAndRotate can hand back its input unchanged, so the source is
						// recycled only when a new bitmap replaced it.
						if (decoded != result) {
							decoded.recycle();
						}
					} else {
						result = decoded;
					}
				} catch (OutOfMemoryError e) {
					closeQuietly(stream);
					// decoded is non-null here only when the error came from scaleAndRotate after
					// a successful decode.
					if (decoded != null) {
						decoded.recycle();
					}

					// The same options object is shared by every attempt, so each retry sees the
					// factor raised by one, e.g. 2 becomes 3.
					++options.inSampleSize;
					result = decodeWithRetry(context, uri, options, maxWidth, maxHeight, rotation, attempt + 1);
				}
			}
		}

		return result;
	}

	/**
	 * Decodes at the image's own density, with no inScaled adjustment, in ARGB_8888 with a 16 KB
	 * scratch buffer.
	 */
	private static BitmapFactory.Options createDecodeOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = false;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[16384];

		return options;
	}

	// width and height are swapped for images rotated by 90 or 270 degrees
	private static int calculateSampleSize(int width, int height, int maxWidth, int maxHeight, int rotation) {
		double horizontal;
		double vertical;
		if (rotation != 0 && rotation != 180) {
			horizontal = (double) height;
			vertical = (double) width;
		} else {
			horizontal = (double) width;
			vertical = (double) height;
		}

		// The larger overshoot ratio is rounded up, which gives at least 1 for positive sizes. For
		// example, 4000x3000 at rotation 0 against 2355x2355 gives max(1.70, 1.27), rounded up to
		// 2.
		return (int) Math.ceil(Math.max(horizontal / (double) maxWidth, vertical / (double) maxHeight));
	}

	/**
	 * Every Throwable from close is swallowed, including Errors, so a failing close never
	 * propagates to the caller.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
			}
		}

	}

	/**
	 * inJustDecodeBounds reads only the header and allocates no pixels. The stream is left
	 * consumed. size needs at least two slots, which are filled with width then height only when
	 * both are positive.
	 */
	public static boolean readImageSize(InputStream stream, int[] size) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		if (options.outHeight > 0 && options.outWidth > 0) {
			size[0] = options.outWidth;
			size[1] = options.outHeight;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A missing scheme or the file scheme is read as a local path. content goes through the
	 * ContentResolver, http and https go to the network, and any other scheme gives null. The
	 * caller owns the returned stream and must close it.
	 */
	public static InputStream openInputStream(Context context, Uri uri) {
		if (uri == null) {
			return null;
		} else {
			String scheme = uri.getScheme();
			if (scheme != null && !"file".equals(scheme)) {
				if ("content".equals(scheme)) {
					return openContentStream(context, uri);
				} else if ("http".equals(scheme) || "https".equals(scheme)) {
					return openHttpStream(uri);
				} else {
					return null;
				}
			} else {
				return openFileStream(uri.getPath());
			}
		}
	}

	public static InputStream openFileStream(String path) {
		InputStream stream;
		try {
			stream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			stream = null;
		}

		return stream;
	}

	public static InputStream openContentStream(Context context, Uri uri) {
		InputStream stream;
		try {
			stream = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			stream = null;
		}

		return stream;
	}

	/**
	 * Checks the response code on a connection that does not follow redirects itself. Any code
	 * other than 301, 302 or 303 is read through url.getContent(), and a redirect recurses on the
	 * Location header.
	 */
	public static InputStream openHttpStream(Uri uri) {
		URL url;
		try {
			url = new URL(uri.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		}

		HttpURLConnection connection;
		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// redirects are followed by hand
		connection.setInstanceFollowRedirects(false);

		try {
			int responseCode = connection.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_SEE_OTHER) {
				return (InputStream) url.getContent();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		String location = connection.getHeaderField("Location");
		return openHttpStream(Uri.parse(location));
	}

	/**
	 * uri must be non-null because its scheme is read without a check. Schemes other than none,
	 * file or content, such as http, report 0.
	 */
	public static int getImageRotation(Context context, Uri uri) {
		String scheme = uri.getScheme();
		int rotation = 0;
		if (scheme != null && !"file".equals(scheme)) {
			if (scheme.equals("content")) {
				ContentProviderClient client;
				try {
					// A provider that denies access throws SecurityException, which is treated as
					// no rotation.
					client = context.getContentResolver().acquireContentProviderClient(uri);
				} catch (SecurityException e) {
					return 0;
				}

				if (client != null) {
					Cursor cursor;
					try {
						cursor = client.query(uri, new String[]{"orientation", "_data"}, null, null, null);
					} catch (Exception e) {
						e.printStackTrace();
						// The client is released on this early return because the release further
						// down is skipped.
						client.release();
						return 0;
					}

					if (cursor != null) {
						int orientationIndex = cursor.getColumnIndex("orientation");
						int dataIndex = cursor.getColumnIndex("_data");

						try {
							// Only the first row of the result is read.
							if (cursor.getCount() > 0) {
								cursor.moveToFirst();
								if (orientationIndex > -1) {
									rotation = cursor.getInt(orientationIndex);
								}

								if (dataIndex > -1) {
									// The EXIF rotation of the file at the _data path is
									// bitwise-ORed into the orientation column's value.
									rotation |= getFileRotation(cursor.getString(dataIndex));
								}
							}
						} finally {
							cursor.close();
						}
					}
					client.release();
				}
			}
		} else {
			rotation = getFileRotation(uri.getPath());
		}

		return rotation;
	}

	/**
	 * Returns 0 for a null path or for a file that ExifInterface cannot open.
	 */
	public static int getFileRotation(String path) {
		int rotation = 0;
		if (path != null) {
			ExifInterface exif;
			try {
				exif = new ExifInterface(path);
			} catch (IOException e) {
				return rotation;
			}

			rotation = getRotationFromExif(exif);
		}

		return rotation;
	}

	/**
	 * Maps the EXIF orientation codes 3, 6 and 8 to 180, 90 and 270 degrees. A missing tag or any
	 * other code, including the mirrored ones, gives 0.
	 */
	public static int getRotationFromExif(ExifInterface exif) {
		int rotation = 0;
		if (exif != null) {
			int orientation = exif.getAttributeInt("Orientation", -1);
			if (orientation != -1) {
				switch (orientation) {
					case 3:
						rotation = 180;
						break;
					case 6:
						rotation = 90;
						break;
					case 8:
						rotation = 270;
					default:
						break;
				}
			}
		}

		return rotation;
	}

	/**
	 * Fits the bitmap inside the limits while keeping its aspect ratio: wider-than-tall images are
	 * fitted by width and all others by height. The input itself is returned when it needs neither
	 * scaling nor rotation. Example: a 3000x2000 bitmap at rotation 90 with 1963x1963 limits gets
	 * width 1963 and height 2000 * 1963 / 3000 = 1308, and the matrix then turns it into
	 * 1308x1963.
	 */
	public static Bitmap scaleAndRotate(Bitmap bitmap, int width, int height, int rotation) throws OutOfMemoryError {
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		int maxWidth;
		int maxHeight;
		boolean scaled;
		Bitmap result;
		// the limits are swapped for images rotated by 90 or 270 degrees
		if (rotation != 90 && rotation != 270) {
			maxWidth = width;
			maxHeight = height;
		} else {
			maxWidth = height;
			maxHeight = width;
		}

		int targetWidth;
		int targetHeight;
		if (bitmapWidth <= maxWidth && bitmapHeight <= maxHeight) {
			targetHeight = bitmapHeight;
			targetWidth = bitmapWidth;
			scaled = false;
		} else if (bitmapWidth > bitmapHeight && bitmapWidth > maxWidth) {
			scaled = true;
			targetWidth = maxWidth;
			targetHeight = (int) ((float) bitmapHeight * ((float) maxWidth / (float) bitmapWidth));
		} else {
			targetHeight = maxHeight;
			targetWidth = (int) ((float) bitmapWidth * ((float) maxHeight / (float) bitmapHeight));
			scaled = true;
		}

		if (scaled || rotation != 0) {
			if (rotation == 0) {
				result = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
			} else {
				Matrix matrix = new Matrix();
				// With rotation but no scaling, both scale factors here are 1, so the matrix only
				// rotates.
				matrix.postScale((float) targetWidth / (float) bitmapWidth, (float) targetHeight / (float) bitmapHeight);
				matrix.postRotate((float) rotation);
				result = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
			}
		} else {
			result = bitmap;
		}

		return result;
	}

	/**
	 * Draws the view into an RGB_565 bitmap of its current size, so transparency is lost. The
	 * negative scroll offset moves the scrolled-to content to the bitmap's origin. The view must
	 * have a non-zero size, because Bitmap.createBitmap rejects zero dimensions.
	 */
	public static Bitmap captureView(View view) {
		if (view == null) {
			return null;
		} else {
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			canvas.translate((float) (-view.getScrollX()), (float) (-view.getScrollY()));
			view.draw(canvas);
			return bitmap;
		}
	}

	/**
	 * Stretches the bitmap to exactly width by height, ignoring aspect ratio and without
	 * filtering; e.g. 200x100 to 50x50 scales x by 0.25 and y by 0.5.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			return null;
		} else {
			int bitmapHeight = bitmap.getHeight();
			int bitmapWidth = bitmap.getWidth();
			Matrix matrix = new Matrix();
			matrix.postScale((float) width / (float) bitmapWidth, (float) height / (float) bitmapHeight);
			return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, false);
		}
	}

	private static String randomFileName() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Writes a quality-100 JPEG named by a random UUID. It goes under a fixed external path when
	 * the external storage state is mounted, and under the app's files directory otherwise.
	 * Returns the absolute path, or null on an IOException.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap) {
		boolean mounted = Environment.getExternalStorageState().equals("mounted");
		String dir;
		if (mounted) {
			dir = "/sdcard/dskqxt/pic/";
		} else {
			dir = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/dskqxt/pic/";
		}

		File file;
		try {
			file = new File(dir + randomFileName() + ".jpg");
			if (!file.exists()) {
				// Parent directories are created first because createNewFile fails when they are
				// missing.
				file.getParentFile().mkdirs();
				file.createNewFile();
			}

			FileOutputStream stream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		return file.getAbsolutePath();
	}
}
