/*
 * Static helpers for a mobile game: readers that turn length-prefixed big-endian resources into
 * nested arrays and strings, a rebuilder that turns a packed image resource into full PNG bytes
 * with computed chunk CRCs, palette recolouring, random picks, and rectangle and number utilities.
 * Palette recolouring runs as a pipeline over shared static scratch fields. readPngToByte fills
 * tempData, analyze stores the palette position in parameter, replaceColor edits palette bytes in
 * place, and fillData rewrites the palette CRC before the bytes become an Image. Because tempData,
 * parameter and tempData1 are shared statics, two overlapping calls would overwrite each other's
 * data. Most array readers catch exceptions and return null or a partly filled result instead of
 * throwing.
 */
package com.fendelix.game;

import com.android.Util.AndroidUtil;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class XUtils implements GameCons, PhyCons {

    /**
     * Built on first use by update_crc through make_crc_table; update_crc_new does not use it and
     * builds its own table on each call.
     */
    private static int[] crc_table;
    public static int lines_per_page;
    public static byte[] modulus = new byte[]{0, 1, -1};
    /**
     * Three plain system fonts indexed 0 small, 1 medium, 2 large.
     */
    public static Font[] fonts;

    static {
        fonts = new Font[]{Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM),
                Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE)};
    }

    /**
     * Backs getUnsigRandom only; getRandom draws from the separate generator rnd.
     */
    private static Random random;
    // Maps the game's transform index to the Sprite transform constant
    public final static int[] transforms;

    static {
        random = new Random();
        transforms = new int[]{0, 5, 3, 6, 2, 4, 1, 7};
    }

    /**
     * Maps each index i to (i + 4) mod 8, e.g. 1 to 5 and 6 to 2.
     */
    public static int[] leftTrans;

    static {
        leftTrans = new int[]{4, 5, 6, 7, 0, 1, 2, 3};
    }

    /**
     * Identity except that 5 and 7 swap places; 6 stays put.
     */
    public static int[] tempTrans;

    static {
        tempTrans = new int[]{0, 1, 2, 3, 4, 7, 6, 5};
    }

    /**
     * Set by setCommanState(int[], int): true only when neither the new nor the previous state is
     * one of the six loading or transition states listed there.
     */
    public static boolean isChangeUi = false;
    public static int page_nums = 0;
    public static int str_index = -1;
    public static int lines = 0;

    // Writes the CRC of a chunk (type + data) right after its data
    private static final void CRCChecksum(byte[] data, int offset, int length) {
        // offset is the start of the chunk's 4-byte length field. The CRC covers the 4 type bytes
        // plus length data bytes, starting at offset + 4, and is stored big-endian in the four
        // bytes at offset + 8 + length, which readPngToByte leaves as zero placeholders. Example:
        // IHDR at offset 8 with length 13 gets its CRC at bytes 29 to 32.
        int crc = checksum(data, offset + 4, length + 4);
        data[offset + 8 + length] = (byte) ((crc >> 24) & 255);
        data[offset + 8 + length + 1] = (byte) ((crc >> 16) & 255);
        data[offset + 8 + length + 2] = (byte) ((crc >> 8) & 255);
        data[offset + 8 + length + 3] = (byte) (crc & 255);
    }

    /**
     * Decodes a big-endian signed value of 1, 2, 4 or 8 bytes; any other length gives 0 and a null
     * array gives -2147483647. The casts make shorter widths sign-extend: for {0xFF, 0xFE} the
     * high byte becomes (short)0xFF00 = -256 and the low byte adds 254, giving -2.
     */
    public static long _getNum(byte[] bytes) {
        if (bytes != null) {
            int length = bytes.length;
            long result = 0L;
            int index = 0;
            for (int shift = length - 1; shift >= 0; ++index) {

                switch (length) {
                    case 1:
                        result += (long) ((byte) ((bytes[index] & 255) << 8 * shift));
                        break;
                    case 2:
                        result += (long) ((short) ((bytes[index] & 255) << 8 * shift));
                        break;
                    case 4:
                        result += (long) ((bytes[index] & 255) << 8 * shift);
                        break;
                    case 8:
                        result += (long) (bytes[index] & 255) << 8 * shift;
                    default:
                        break;
                }

                --shift;
            }

            return result;
        } else {
            return -2147483647L;
        }
    }

    // Locates the PLTE chunk: info[0] = data start, info[1] = CRC position, info[2] = color count
    public static void analyze(byte[] data, int[] info) {
        int pos;
        // Chunks are walked from byte 8, just past the signature, and each step skips the 4-byte
        // length, the 4-byte type, the data and the 4-byte CRC, i.e. length + 12. There is no end
        // check, so the data must contain a PLTE chunk or the scan runs past the array and throws.
        for (pos = 8; data[pos + 4] != (byte) 80 || data[pos + 5] != (byte) 76 || data[pos + 6] != (byte) 84 || data[pos + 7] != (byte) 69;
             pos += readInt(data, pos) + 8 + 4) {
            ;
        }

        int length = readInt(data, pos);
        // Each palette entry is three bytes, so a 48-byte chunk yields 16 colours and info[1]
        // points at the CRC right after those 48 bytes.
        info[2] = length / 3;
        info[0] = pos + 8;
        info[1] = pos + 8 + length;
    }

    /**
     * Inverts the running value from update_crc, giving the final CRC that is stored after a
     * chunk.
     */
    private static final int checksum(byte[] data, int offset, int length) {
        return ~update_crc(data, offset, length);
    }

    public static void clearArr(int[] array) {
        for (int i = 0; i < array.length; ++i) {
            array[i] = 0;
        }

    }

    /**
     * Takes each component as a percentage from 0 to 100 and returns 0xRRGGBB. Example: c=0,
     * m=100, y=100, k=0 scales m and y to 255, so red = 255*255/255 = 255 and green = blue = 0,
     * giving 0xFF0000.
     */
    public static int cmyk2rgb(int c, int m, int y, int k) {
        c = c * 255 / 100;
        m = m * 255 / 100;
        y = y * 255 / 100;
        k = k * 255 / 100;
        return ((255 - c) * (255 - k) / 255 << 16) + ((255 - m) * (255 - k) / 255 << 8) + ((255 - y) * (255 - k) / 255);
    }

    /**
     * Edges are inclusive, so rectangles that only touch count as colliding: (0,0,10,10) and
     * (10,0,5,5) pass because 0 + 10 >= 10.
     */
    public static boolean collision(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        return x1 + w1 >= x2 && y1 + h1 >= y2 && x2 + w2 >= x1 && y2 + h2 >= y1;
    }

    /**
     * Returns null if creation throws, so callers must check the result.
     */
    public static Image createImage(int width, int height) {
        Image image = null;

        try {
            image = Image.createImage(width, height);
        } catch (Exception e) {
        }

        return image;
    }

    /**
     * Returns null when the resource cannot be loaded instead of throwing.
     */
    public static Image createImage(String path) {
        Image image = null;

        try {
            image = Image.createImage(path);
        } catch (Exception e) {
        }

        return image;
    }

    public static Image cutImage(Image source, int x, int y, int width, int height) {
        // Fill colour 0 in ARGB is fully transparent, so pixels the source does not cover stay
        // clear.
        Image result = DirectUtils.createImage(width, height, 0);
        // The negative offset moves the wanted region to the origin of the new image.
        DirectUtils.getDirectGraphics(result.getGraphics()).drawImage(source, -x, -y,
                Graphics.TOP | Graphics.LEFT, 0);
        return result;
    }

    /**
     * trans is a game transform index from 0 to 7 and is translated through transforms before
     * drawing; the src values select the region of image.
     */
    public static void drawRegionImage(Graphics g, Image image, int x, int y, int anchor, int trans, int srcX, int srcY, int srcWidth, int srcHeight) {
        g.drawRegion(image, srcX, srcY, srcWidth, srcHeight, transforms[trans], x, y, anchor);
    }

    /**
     * Draws a circle outline centred on (x, y): the bounding box is 2 * radius wide and the arc
     * size equals that width, so the rounded rectangle becomes a circle.
     */
    public static void drawRound(int x, int y, int radius, int color, Graphics g) {
        g.setColor(color);
        g.drawRoundRect(x - radius, y - radius, radius + radius, radius + radius, radius + radius, radius + radius);
    }

    // Recomputes the CRC of the PLTE chunk located by analyze
    public static void fillData(byte[] data, int[] info) {
        // The CRC starts 4 bytes before the palette data so it covers the chunk type, then 3 bytes
        // per colour. This must run after every replaceColor call, because changing palette bytes
        // invalidates the stored CRC.
        int crc = update_crc_new(data, info[0] - 4, 3 * info[2] + 4);
        data[info[1]] = (byte) ((crc >> 24) & 255);
        data[info[1] + 1] = (byte) ((crc >> 16) & 255);
        data[info[1] + 2] = (byte) ((crc >> 8) & 255);
        data[info[1] + 3] = (byte) (crc & 255);
    }

    /**
     * Reads a big-endian short row count, then for each row a short string count, and for each
     * string a signed byte length followed by that many 16-bit chars. Lengths above 127 read as
     * negative and give empty strings. A count of zero or less leaves result null, so the loop
     * throws and null is returned. A read error inside a string returns the rows built so far,
     * with later entries null.
     */
    public static String[][] get2DStrings(String path) {
        String[][] result = null;
        StringBuffer buffer = new StringBuffer();

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count > 0) {
                result = new String[count][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new String[dis.readShort()];

                for (int j = 0; j < result[i].length; ++j) {
                    byte length = dis.readByte();

                    try {
                        for (int k = 0; k < length; ++k) {
                            buffer.append((char) dis.readShort());
                        }
                    } catch (Exception e) {
                        return result;
                    }

                    result[i][j] = buffer.toString();
                    buffer = new StringBuffer();
                }
            }

            in.close();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns the square of value, which overflows for magnitudes above 46340.
     */
    public static int get2x(int value) {
        return value * value;
    }

    /**
     * Same layout as get2DStrings with two more levels: a short count at each of the three outer
     * levels, then for each string a byte length and 16-bit chars. A read failure inside a group
     * returns the partly filled result.
     */
    public static String[][][][] get4DStrings(String path) {
        String[][][][] result = null;
        StringBuffer buffer = new StringBuffer();

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count > 0) {
                result = new String[count][][][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new String[dis.readShort()][][];

                for (int j = 0; j < result[i].length; ++j) {
                    short count2 = dis.readShort();
                    result[i][j] = new String[count2][];

                    for (int k = 0; k < result[i][j].length; ++k) {
                        short count3 = dis.readShort();
                        result[i][j][k] = new String[count3];

                        byte length;
                        try {
                            for (int m = 0; m < result[i][j][k].length; ++m) {
                                length = dis.readByte();

                                for (int n = 0; n < length; ++n) {
                                    buffer.append((char) dis.readShort());
                                }

                                result[i][j][k][m] = buffer.toString();
                                buffer = new StringBuffer();
                            }
                        } catch (Exception e) {
                            return result;
                        }
                    }
                }
            }

            in.close();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Reads a short row count, then for each row a short length and that many bytes. Unlike the 3D
     * and 4D readers, a count of 0 yields an empty array rather than null. A negative count makes
     * the loop throw, so null is returned.
     */
    public static byte[][] getByte2DArray(String path) {
        byte[][] result = null;

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count >= 0) {
                result = new byte[count][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new byte[dis.readShort()];

                for (int j = 0; j < result[i].length; ++j) {
                    result[i][j] = dis.readByte();
                }
            }

            in.close();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Reads short counts at the two outer levels and a short length before each innermost byte
     * row; a count of 0 or less returns null.
     */
    public static byte[][][] getByte3DArray(String path) {
        byte[][][] result = null;

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count > 0) {
                result = new byte[count][][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new byte[dis.readShort()][];

                for (int j = 0; j < result[i].length; ++j) {
                    short length = dis.readShort();
                    result[i][j] = new byte[length];

                    for (int k = 0; k < length; ++k) {
                        result[i][j][k] = dis.readByte();
                    }
                }
            }

            in.close();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Same scheme one level deeper: a short count before each of the three array levels and a
     * short length before each byte row.
     */
    public static byte[][][][] getByte4DArray(String path) {
        byte[][][][] result = null;

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count > 0) {
                result = new byte[count][][][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new byte[dis.readShort()][][];

                for (int j = 0; j < result[i].length; ++j) {
                    short count2 = dis.readShort();
                    result[i][j] = new byte[count2][];

                    for (int k = 0; k < result[i][j].length; ++k) {
                        short length = dis.readShort();
                        result[i][j][k] = new byte[length];

                        for (int m = 0; m < length; ++m) {
                            result[i][j][k][m] = dis.readByte();
                        }
                    }
                }
            }

            in.close();
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Reads a short length, then that many bytes, and closes the stream; a null stream or a length
     * of 0 or less returns null.
     */
    public static byte[] getByteArray(InputStream in) {
        byte[] result = null;
        if (in != null) {
            DataInputStream dis = new DataInputStream(in);

            try {
                short count = dis.readShort();
                if (count > 0) {
                    result = new byte[count];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = dis.readByte();
                }

                dis.close();
            } catch (Exception e) {
            }
        }

        return result;
    }

    // Big-endian encoding of the lowest count bytes of value
    public static byte[] getBytes(long value, int count) {
        // Example: getBytes(0x1234, 2) gives {0x12, 0x34}, and getBytes(13, 4) gives {0, 0, 0,
        // 13}; bytes above the requested count are dropped.
        byte[] result = new byte[count];

        int index = 0;
        for (int shift = count - 1; shift >= 0; ++index) {

            result[index] = (byte) ((int) ((value >> 8 * shift) & 255L));
            --shift;
        }

        return result;
    }

    public static int getFontWidth(Font font) {
        return font.stringWidth("\u5b57");
    }

    public static InputStream getInputStream(String path) {
        InputStream in = null;

        try {
            in = AndroidUtil.getResourceAsStream(path);
        } catch (Exception e) {
        }

        return in;
    }

    /**
     * The passed result is replaced with a new array whenever the stream's row count is 0 or more.
     * With a negative count, the caller's own array is kept and its rows are replaced from the
     * stream. Errors are printed, whatever was read so far is returned, and the stream is not
     * closed here.
     */
    public static final int[][] getInt2DArray(InputStream in, int[][] result) {
        try {
            DataInputStream dis = new DataInputStream(in);
            short count = dis.readShort();
            if (count >= 0) {
                result = new int[count][];
            }

            for (int i = 0; i < result.length; ++i) {
                result[i] = new int[dis.readShort()];

                for (int j = 0; j < result[i].length; ++j) {
                    result[i][j] = dis.readInt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads a short count, then that many big-endian ints; a null stream, a count of 0 or less, or
     * a read error returns null.
     */
    public static int[] getIntArray(InputStream in) {
        int[] result = null;
        if (in != null) {
            DataInputStream dis = new DataInputStream(in);

            try {
                short count = dis.readShort();
                if (count > 0) {
                    result = new int[count];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = dis.readInt();
                }

                dis.close();
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Counts the characters of the decimal text, so a minus sign counts: 42 gives 2 and -42 gives
     * 3.
     */
    public static int getIntDigit(int value) {
        return ("" + value).length();
    }

    /**
     * Smallest number with the given digit count: 3 gives 100, and 1 or less gives 1.
     */
    public static int getLeastInt(int digits) {
        int result = 1;
        for (int i = 0; i < digits - 1; ++i) {
            result *= 10;
        }

        return result;
    }

    /**
     * Little-endian counterpart of _getNum, where byte i is shifted by 8 * i. For {0xFE, 0xFF} the
     * low byte adds 254 and the high byte adds (short)0xFF00 = -256, giving -2. Lengths other than
     * 1, 2, 4 and 8 give 0, and there is no null check.
     */
    protected static long getNum(byte[] bytes) {
        long result = 0;
        int length = bytes.length;

        for (int i = 0; i < length; ++i) {
            switch (length) {
                case 1:
                    result += (byte) ((bytes[i] & 255) << 8 * i);
                    break;
                case 2:
                    result += (short) ((bytes[i] & 255) << 8 * i);
                    break;
                case 4:
                    result += (bytes[i] & 255) << 8 * i;
                    break;
                case 8:
                    result += (long) (bytes[i] & 255) << 8 * i;
            }
        }

        return result;
    }

    public static int getNumberChangeSize(int value) {
        return value;
    }

    /**
     * fromColors and toColors are parallel 0xRRGGBB lists, so toColors needs at least as many
     * entries. The resource must rebuild into a palette PNG with colour type 3, or analyze finds
     * no palette chunk. Each pair replaces at most one palette entry.
     */
    public static Image getPalettedImage(String path, int[] fromColors, int[] toColors) {
        tempData = readPngToByte(path);
        analyze(tempData, parameter);

        for (int i = 0; i < fromColors.length; ++i) {
            replaceColor(tempData, parameter, fromColors[i], toColors[i]);
        }

        fillData(tempData, parameter);
        return Image.createImage(tempData, 0, tempData.length);
    }

    public static int getRandom(int bound) {
        // Clearing the sign bit keeps the remainder in 0 to bound - 1; bound must be positive, and
        // 0 throws ArithmeticException.
        return (rnd.nextInt() & Integer.MAX_VALUE) % bound;
    }

    // Picks an index according to the percentage weights in rates
    public static int getRateChooser(byte[] rates) {
        int chosen = -1;
        int sum = 0;
        // rates are percentages meant to sum to 100, and a roll from 0 to 99 selects slot i when
        // it lies in [sum, sum + rates[i]). Example: {20, 30, 50} with roll 35 misses [0,20),
        // matches [20,50) and returns 1. If the rates sum to less than 100 and the roll lands
        // beyond them, -1 is returned.
        int roll = getRandom(100);

        for (int i = 0; i < rates.length; ++i) {
            if (roll >= sum && roll < rates[i] + sum) {
                sum += rates[i];
                chosen = i;
                break;
            }

            sum += rates[i];
        }

        return chosen;
    }

    public static int getSecondsFromFrames(int frames) {
        // Multiplies first, so the product is kept whole until the final division by 1000, which
        // truncates toward zero.
        return frames * PER_FRAME_TIME / 1000;
    }

    /**
     * Row-prefixed layout as in getByte2DArray but with short elements. A count of 0 gives an
     * empty array, read errors return the partial result, and the stream is not closed here.
     */
    public static short[][] getShort2DArray(InputStream in) {
        short[][] result = null;
        if (in != null) {
            try {
                DataInputStream dis = new DataInputStream(in);
                short count = dis.readShort();
                if (count >= 0) {
                    result = new short[count][];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = new short[dis.readShort()];

                    for (int j = 0; j < result[i].length; ++j) {
                        result[i][j] = dis.readShort();
                    }
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * The header holds a row count and one shared row length, so every row has rowLength shorts
     * and no per-row length appears in the stream.
     */
    public static short[][] getShort2DArray_new(InputStream in) {
        short[][] result = null;
        if (in != null) {
            try {
                DataInputStream dis = new DataInputStream(in);
                short count = dis.readShort();
                short rowLength = dis.readShort();
                if (count >= 0) {
                    result = new short[count][];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = new short[rowLength];

                    for (int j = 0; j < result[i].length; ++j) {
                        result[i][j] = dis.readShort();
                    }
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Reads short counts at the two outer levels and a short length before each innermost row.
     */
    public static short[][][] getShort3DArray(InputStream in) {
        short[][][] result = null;
        if (in != null) {
            try {
                DataInputStream dis = new DataInputStream(in);
                short count = dis.readShort();
                if (count >= 0) {
                    result = new short[count][][];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = new short[dis.readShort()][];

                    for (int j = 0; j < result[i].length; ++j) {
                        short length = dis.readShort();
                        result[i][j] = new short[length];

                        for (int k = 0; k < length; ++k) {
                            result[i][j][k] = dis.readShort();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * The header holds a count and a shared innermost length. Each outer entry then has its own
     * short row count, and every row holds exactly rowLength shorts.
     */
    public static short[][][] getShort3DArray_new(InputStream in) {
        short[][][] result = null;
        if (in != null) {
            try {
                DataInputStream dis = new DataInputStream(in);
                short count = dis.readShort();
                short rowLength = dis.readShort();
                if (count >= 0) {
                    result = new short[count][][];
                }

                for (int i = 0; i < result.length; ++i) {
                    result[i] = new short[dis.readShort()][];

                    for (int j = 0; j < result[i].length; ++j) {
                        result[i][j] = new short[rowLength];

                        for (int k = 0; k < rowLength; ++k) {
                            result[i][j][k] = dis.readShort();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return result;
    }

    public static int getUnsigRandom(int bound) {
        // The remainder keeps the sign of nextInt, so results range from -(bound - 1) to bound -
        // 1, unlike getRandom.
        return random.nextInt() % bound;
    }

    /**
     * Uses repeated multiplication, so getnx(2, 10) is 1024; an exponent of 0 or less gives 1, and
     * large results wrap on overflow.
     */
    public static int getnx(int base, int exponent) {
        int result = 1;
        for (int i = 0; i < exponent; ++i) {
            result *= base;
        }

        return result;
    }

    /**
     * Linear search returning the first matching index or -1; the other is*InArray lookups follow
     * the same rule.
     */
    public static int isByteInArray(byte value, byte[] array) {
        int i;
        for (i = 0; i < array.length; ++i) {
            if (value == array[i]) {
                return i;
            }
        }

        return -1;
    }

    public static int isCharInArray(char value, char[] array) {
        int i;
        for (i = 0; i < array.length; ++i) {
            if (value == array[i]) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Compares only column 0 of each row, so every row must have at least one element.
     */
    public static int isIntInArrayFirst(int value, short[][] array) {
        int i;
        for (i = 0; i < array.length; ++i) {
            if (value == array[i][0]) {
                return i;
            }
        }

        return -1;
    }

    public static int isIntegerInArray(int value, int[] array) {
        int i;
        for (i = 0; i < array.length; ++i) {
            if (value == array[i]) {
                return i;
            }
        }

        return -1;
    }

    /**
     * found[0] and found[1] start at 1000 to mean no match. Each matching row index is written to
     * the next slot in order, so found must have one slot per match or the write throws.
     */
    public static void isShortInArrayFirst(short value, short[][] array, short[] found) {
        int count = 0;
        found[0] = 1000;
        found[1] = 1000;

        for (int i = 0; i < array.length; ++i) {
            if (value == array[i][0]) {
                found[count] = (short) i;
                ++count;
            }
        }

    }

    /**
     * Each entry is its index shifted right eight times, XORing in the constant whenever a 1 bit
     * drops off, which gives the byte-wise table for a bit-reflected CRC.
     */
    private static final void make_crc_table() {
        crc_table = new int[256];

        for (int n = 0; n < 256; ++n) {
            int c = n;

            for (int k = 0; k < 8; ++k) {
                if ((c & 1) == 1) {
                    c = -306674912 ^ c >>> 1;
                } else {
                    c >>>= 1;
                }
            }

            crc_table[n] = c;
        }

    }

    /**
     * Big-endian 32-bit read, as analyze uses for chunk lengths.
     */
    public static int readInt(byte[] data, int offset) {
        return ((data[offset] & 255) << 24) | ((data[offset + 1] & 255) << 16) | ((data[offset + 2] & 255) << 8) | (data[offset + 3] & 255);
    }

    /**
     * Turns the packed resource straight into an Image through readPngToByte.
     */
    public static final Image readPngData(String path) {
        byte[] data = readPngToByte(path);
        return Image.createImage(data, 0, data.length);
    }

    // Rebuilds a full PNG file from the packed resource format
    public static final byte[] readPngToByte(String path) {
        // Packed layout: int width, int height, byte bit depth and byte colour type. For colour
        // type 3 an int palette length and its bytes follow, then an int that is either the tRNS
        // marker or the image data length; colour type 6 goes straight to the data length. IHDR's
        // last three bytes are written as zero. Every CRC is written as four zero bytes and filled
        // in afterwards by CRCChecksum from the chunk positions saved in tempData1.
        byte[] result = null;

        try {
            InputStream in = AndroidUtil.getResourceAsStream(path);
            DataInputStream dis = new DataInputStream(in);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG signature
            out.write(getBytes(-1991225785L, 4));
            out.write(getBytes(218765834L, 4));
            // IHDR chunk
            out.write(getBytes(13L, 4));
            out.write(getBytes(1229472850L, 4));
            out.write(getBytes((long) dis.readInt(), 4));
            out.write(getBytes((long) dis.readInt(), 4));
            out.write(dis.readByte());
            byte colorType = dis.readByte();
            tempData1 = new int[20][2];
            out.write(colorType);
            out.write(getBytes(0L, 3));
            out.write(getBytes(0L, 4));
            tempData1[0][0] = 8 + 0;
            tempData1[0][1] = 13;
            // IHDR starts at 8 and holds 13 data bytes, so the next chunk begins at 8 + 13 + 12 =
            // 33; each later chunk advances offset by its length plus 12.
            int offset = 8 + (tempData1[0][1] + 12);
            short chunkCount = 1;
            int chunkLength = 0;
            // For colour types other than 3 and 6, chunkLength stays 0 and an empty image data
            // chunk is written.
            if (colorType == 3) {
                // PLTE chunk
                chunkLength = dis.readInt();
                out.write(getBytes((long) chunkLength, 4));
                out.write(getBytes(1347179589L, 4));
                byte[] palette = new byte[chunkLength];

                for (int i = 0; i < palette.length; ++i) {
                    palette[i] = (byte) (dis.read() & 255);
                }

                out.write(palette);
                out.write(getBytes(0L, 4));
                tempData1[chunkCount][0] = offset;
                tempData1[chunkCount][1] = chunkLength;
                offset += tempData1[chunkCount][1] + 12;
                ++chunkCount;
                chunkLength = dis.readInt();
                if (chunkLength == 1951551059) {
                    // tRNS chunk with a single transparent palette index
                    int alphaCount = dis.read();
                    if (alphaCount == 0) {
                        // A single byte cannot hold 256, so a stored count of 0 stands for 256
                        // entries.
                        alphaCount = 256;
                    }

                    out.write(getBytes((long) alphaCount, 4));
                    out.write(getBytes(1951551059L, 4));
                    int transparentIndex = dis.read();

                    // Every listed palette index is opaque at 255 except transparentIndex, which
                    // gets 0.
                    for (int i = 0; i < alphaCount; ++i) {
                        if (i == transparentIndex) {
                            out.write(0);
                        } else {
                            out.write(255);
                        }
                    }

                    out.write(getBytes(0L, 4));
                    tempData1[chunkCount][0] = offset;
                    tempData1[chunkCount][1] = alphaCount;
                    offset += tempData1[chunkCount][1] + 12;
                    ++chunkCount;
                    chunkLength = dis.readInt();
                } else {
                    tempData1[chunkCount][0] = offset;
                    tempData1[chunkCount][1] = chunkLength;
                    ++chunkCount;
                }
            } else if (colorType == 6) {
                chunkLength = dis.readInt();
            }

            // IDAT chunk
            out.write(getBytes((long) chunkLength, 4));
            out.write(getBytes(1229209940L, 4));
            byte[] imageData = new byte[chunkLength];

            for (int i = 0; i < imageData.length; ++i) {
                imageData[i] = (byte) (dis.read() & 255);
            }

            out.write(imageData);
            out.write(getBytes(0L, 4));
            tempData1[chunkCount][0] = offset;
            tempData1[chunkCount][1] = chunkLength;
            offset += tempData1[chunkCount][1] + 12;
            ++chunkCount;
            // IEND chunk
            out.write(getBytes(0L, 4));
            out.write(getBytes(1229278788L, 4));
            out.write(getBytes(-1371381630L, 4));
            result = out.toByteArray();
            in.close();
            out.close();

            // CRCs are computed only after the whole stream exists, because each one is written
            // into the finished array at a recorded offset. An exception before toByteArray leaves
            // result null.
            for (int i = 0; i < chunkCount; ++i) {
                CRCChecksum(result, tempData1[i][0], tempData1[i][1]);
            }
        } catch (Exception e) {
        }

        return result;
    }

    // Replaces the first palette entry equal to fromColor with toColor
    public static void replaceColor(byte[] data, int[] info, int fromColor, int toColor) {
        // Colours are compared byte by byte, so all three bytes must match. The scan stops at the
        // first match, so later duplicate palette entries keep fromColor.
        byte red = (byte) ((fromColor >> 16) & 255);
        byte green = (byte) ((fromColor >> 8) & 255);
        byte blue = (byte) (fromColor & 255);
        int pos = info[0];

        for (int i = 0; i < info[2]; ++i) {
            if (red == data[pos] && green == data[pos + 1] && blue == data[pos + 2]) {
                data[pos] = (byte) ((toColor >> 16) & 255);
                data[pos + 1] = (byte) ((toColor >> 8) & 255);
                data[pos + 2] = (byte) (toColor & 255);
                break;
            }

            pos += 3;
        }

    }

    public static void setCommanState(byte[] states, int state) {
        // Shifts the history so that slot 1 keeps the previous state and slot 0 holds the new one.
        states[1] = states[0];
        states[0] = (byte) state;
    }

    public static void setCommanState(int[] states, int state) {
        states[1] = states[0];
        states[0] = state;
        // isChangeUi is false if either the new or the previous state is one of these six, so a
        // move into or out of a loading or transition state never raises it.
        if (states[0] != GAME_LOAD && states[1] != GAME_LOAD
                && states[0] != GAME_RETURN_MAIN && states[1] != GAME_RETURN_MAIN
                && states[0] != GAME_INIT && states[1] != GAME_INIT
                && states[0] != GAME_SWITCH_ROOM && states[1] != GAME_SWITCH_ROOM
                && states[0] != GAME_LOAD_SCENE && states[1] != GAME_LOAD_SCENE
                && states[0] != GAME_STORY_MOVIE_LOAD && states[1] != GAME_STORY_MOVIE_LOAD) {
            isChangeUi = true;
        } else {
            isChangeUi = false;
        }

    }

    // Integer square root by bitwise digit extraction
    public static int sqrt(long value) {
        // Digit-by-digit method: bit starts at 2^20, which covers inputs below 2^22 and roots up
        // to 2047. Example with value 10: trials fail until bit 4, where 4 <= 10 leaves value 6
        // and root 4. At bit 1 the trial is 5 <= 6, root becomes 2 + 1 = 3, and 3 is returned.
        int root = 0;

        for (int bit = 1048576; bit != 0; bit >>= 2) {
            int trial = root + bit;
            root >>= 1;
            if (trial <= value) {
                value -= (long) trial;
                root += bit;
            }
        }

        return root;
    }

    private static final int update_crc(byte[] data, int offset, int length) {
        // Starts from all ones and returns the register without the final inversion, which
        // checksum applies.
        int crc = -1;
        if (crc_table == null) {
            make_crc_table();
        }

        for (int i = offset; i < length + offset; ++i) {
            crc = crc_table[(data[i] ^ crc) & 255] ^ crc >>> 8;
        }

        return crc;
    }

    public static int update_crc_new(byte[] data, int offset, int length) {
        // Same CRC as checksum, but builds its own table on every call and applies the final
        // inversion itself, so both give the same result for the same bytes.
        int crc = -1;
        int[] table = new int[256];

        for (int n = 0; n < 256; ++n) {
            int c = n;

            for (int k = 0; k < 8; ++k) {
                if ((c & 1) == 1) {
                    c = -306674912 ^ c >>> 1;
                } else {
                    c >>>= 1;
                }
            }

            table[n] = c;
        }

        for (int i = offset; i < length + offset; ++i) {
            crc = table[(data[i] ^ crc) & 255] ^ crc >>> 8;
        }

        return ~crc;
    }

    /**
     * Backs getRandom.
     */
    static Random rnd = new Random();
    // Cosine/sine pairs in 16.16 fixed point, 15 degree steps
    public static final int[][] angleData = new int[][]{new int[]{65536, 0}, new int[]{63303, 16962}, new int[]{56756, 32768}, new int[]{46341, 46341}, new int[]{32768, 56756}, new int[]{16962, 63303}, new int[]{0, 65536}, new int[]{-16962, 63303}, new int[]{-32768, 56756}, new int[]{-46341, 46341}, new int[]{-56756, 32768}, new int[]{-63303, 16962}, new int[]{-65536, 0}, new int[]{-63303, -16962}, new int[]{-56756, -32768}, new int[]{-46341, -46341}, new int[]{-32768, -56756}, new int[]{-16962, -63303}, new int[]{0, -65536}, new int[]{16962, -63303}, new int[]{32768, -56756}, new int[]{46341, -46341}, new int[]{56756, -32768}, new int[]{63303, -16962}, new int[]{65536, 0}};

    /**
     * Chunk table for readPngToByte: row i holds the start offset and data length of a chunk whose
     * CRC still needs filling; it is reallocated on each call.
     */
    public static int[][] tempData1 = new int[20][2];
    /**
     * Rebuilt PNG bytes that getPalettedImage passes through analyze, replaceColor and fillData.
     */
    static byte[] tempData = null;
    /**
     * Palette location written by analyze: data start, CRC position and colour count.
     */
    static int[] parameter = new int[3];

    /**
     * Fills four inclusive corners as x,y pairs, moving right and then toward smaller y. Example:
     * x=0, y=10, width 4, height 3 gives (0,10), (3,10), (3,8), (0,8). Unlike the rest of the
     * class, this is an instance method.
     */
    public void getCoords(int x, int y, int width, int height, int[] coords) {
        coords[0] = x;
        coords[1] = y;
        coords[2] = x + width - 1;
        coords[3] = y;
        coords[4] = x + width - 1;
        coords[5] = y - height + 1;
        coords[6] = x;
        coords[7] = y - height + 1;
    }
}
