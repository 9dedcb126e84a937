// Part of the stand-in for the app's PHP API server: image sizes, "!<w>xauto" thumbnails and plain placeholders.
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Image helpers for uploads and placeholders. */
final class Images {

	private Images() {
	}

	/** Width and height of an image, or null when it can't be decoded. */
	static int[] size(byte[] data) {
		BufferedImage image = decode(data);
		return image == null ? null : new int[] {image.getWidth(), image.getHeight()};
	}

	/** The image scaled to the given width (kept as is when it can't be decoded or is narrower). */
	static byte[] scaleToWidth(byte[] data, int width) {
		BufferedImage image = decode(data);
		if (image == null || width <= 0 || image.getWidth() <= width) {
			return data;
		}
		int height = Math.max(1, image.getHeight() * width / image.getWidth());
		BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = scaled.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(image, 0, 0, width, height, null);
		g.dispose();
		return encode(scaled, "jpg");
	}

	/** A solid square PNG: placeholder art (default avatar, banners, splash). */
	static byte[] solid(int rgb, int w, int h) {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, w, h);
		g.dispose();
		return encode(image, "png");
	}

	static String contentType(byte[] data) {
		if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') {
			return "image/png";
		}
		if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
			return "image/jpeg";
		}
		if (data.length > 2 && data[0] == 'G' && data[1] == 'I') {
			return "image/gif";
		}
		if (data.length > 11 && data[8] == 'W' && data[9] == 'E') {
			return "image/webp";
		}
		return "application/octet-stream";
	}

	static String extension(byte[] data) {
		String type = contentType(data);
		return type.startsWith("image/") ? type.substring(6).replace("jpeg", "jpg") : "jpg";
	}

	private static BufferedImage decode(byte[] data) {
		try {
			return ImageIO.read(new ByteArrayInputStream(data));
		} catch (IOException e) {
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static byte[] encode(BufferedImage image, String format) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(image, format, out);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
