/*
 * Static helpers for converting between byte arrays, hex strings, binary digit strings, numbers
 * and text encodings, plus timestamp formatting and JSON serialisation through a lazily built
 * shared Gson. Hex output is mostly uppercase and zero-padded on the left. Multi-byte numeric
 * conversions read bytes big-endian, except byte2Float, which is little-endian. Several methods
 * chain: the hex-to-binary helpers decode character pairs into bytes and pass them to
 * bytes2BinStr, and hexStr2Float(byte[]) goes through bytes2HexStr.
 */
package cn.ralvefen.hengdehuishouyuan.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyByteUtil {

    private static Gson mGSon;
    /**
     * Four-digit binary text for each nibble value 0–15, indexed directly by the nibble.
     */
    private final static String[] binaryArray = {"0000","0001","0010","0011",
            "0100","0101","0110","0111",
            "1000","1001","1010","1011",
            "1100","1101","1110","1111"};

    /**
     * Uppercase digit table, so indexOf maps a hex character to its value and returns -1 for
     * anything else.
     */
    private final static String hexStr = "0123456789ABCDEF";


    /**
     * 时间戳转时间
     * @param timestamp
     * @return
     */
    public static String timetodate(String timestamp) {
        // Empty or shorter-than-10-digit input returns "". Lengths 10 to 12 are treated as seconds
        // and get "000" appended to become milliseconds. Input with 13 or more digits is used as
        // is, and non-digit text makes Long.valueOf throw.
        if (TextUtils.isEmpty(timestamp)) {
            return "";
        }
        if (timestamp.length() < 10) {
            return "";
        }
        if (timestamp.length() < 13) {
            timestamp += "000";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.valueOf(timestamp));
        SimpleDateFormat formatter = new SimpleDateFormat
                ("yyyy/MM/dd HH:mm:ss");
        Date date = calendar.getTime();
        String tmpstr = formatter.format(date);
        return tmpstr;
    }

    /**
     * For example, {0x0A, (byte) 0xFF} gives "0AFF". The nibble masks keep negative bytes from
     * carrying sign bits into the digits.
     */
    public static String bytes2HexStr(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        if (bArr == null || bArr.length <= 0) {
            return "";
        }
        char[] buf = new char[2];

        for (int idx = 0; idx < bArr.length; idx++) {
            buf[0] = Character.forDigit((bArr[idx] >>> 4) & 0xF, 16);
            buf[1] = Character.forDigit(bArr[idx] & 0xF, 16);
            sb.append(buf);
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 解析对象
     *
     * @param obj
     * @return
     */
    public static String parseObjToJsonStr(Object obj) {

        String json = "";
        // A single Gson is built on first use and reused. HTML escaping is off, so characters such
        // as '<' and '&' appear literally in the output.
        if (mGSon == null) {
            mGSon = new GsonBuilder()
                    .disableHtmlEscaping()
                    .create();
        }
        try {
            // Serialisation errors are logged and the method returns "" instead of throwing.
            json = mGSon.toJson(obj);
        } catch (Exception e) {
            Log.e("MyByteUtil", Log.getStackTraceString(e));
        }
        return json;
    }


    public static byte[] strTobytes(String str) {
        byte[] retStr = null;
        try {
            // Encoding to UTF-8 and decoding straight back restores the same string, so the result
            // equals a direct GB2312 encoding. Characters that GB2312 lacks get the charset's
            // replacement byte.
            retStr = str.getBytes("utf-8");
            retStr = new String(retStr, "utf-8").getBytes("gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            retStr = null;
        }
        return retStr;
    }


    /**
     * Each hex pair becomes one char with that code, so "4142" gives "AB". A trailing odd digit is
     * ignored because the loop needs two characters.
     */
    public static String convertHexToString(String hex) {

        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        //49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);

            temp.append(decimal);
        }

        return sb.toString();
    }

    /**
     * Writes the decimal digits of the value as their ASCII hex codes, left-padded with "20"
     * (space) up to size characters. For example, (12, 4) gives "2020" + "3132" = "20203132". A
     * negative value's '-' becomes "2d".
     */
    public static String convertStringAsciiToHex(int positionValue, int size) {

        StringBuilder sbu = new StringBuilder();
        StringBuilder zeroBuilder = new StringBuilder();

        //turn into position value string
        String p_value_string=""+positionValue;

        //String to char[]
        char[] chars = p_value_string.toCharArray();

        for(int i = 0; i < p_value_string.length(); i++){
            sbu.append(Integer.toHexString(chars[i]));
        }

        // 不足长度时在前面补空格(0x20)
        int leftSize = size-p_value_string.length();
        if(leftSize>0){
            for(int i=0;i<leftSize;i++){
                zeroBuilder.append(Integer.toHexString(32));
            }
        }
        zeroBuilder.append(sbu.toString());

        return zeroBuilder.toString();
    }

    public static String bytes2HexStr(byte[] bArr, int start, int end) {

        // Copies end bytes starting at start, so end acts as a length. For example, (arr, 2, 3)
        // takes arr[2], arr[3] and arr[4].
        byte[] bytes = new byte[end];
        System.arraycopy(bArr, start, bytes, 0, end);

        return bytes2HexStr(bytes);
    }

    public static byte[] getBytes(byte[] bArr, int start, int end) {

        // Same copy rule as above: the result holds end bytes beginning at index start.
        byte[] bytes = new byte[end];
        System.arraycopy(bArr, start, bytes, 0, end);
        return bytes;
    }


    @Deprecated
    public static float byte2Float(byte[] bytes) {

        // Treats bytes[0] as the least significant byte of the IEEE-754 bit pattern; only the
        // first four bytes are read.
        return Float.intBitsToFloat((bytes[0] & 0xFF) << 0 | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24);

    }

    public static float hexStr2Float(String hexStr) {
        // Reads the hex as a big-endian bit pattern, so "3F800000" gives 1.0f. intValue keeps only
        // the low 32 bits of longer input.
        BigInteger bi = new BigInteger(hexStr, 16);

        return Float.intBitsToFloat(bi.intValue());
    }

    public static float hexStr2Float(byte[] s) {

        // Bytes are read big-endian, unlike byte2Float. An empty array yields "", which BigInteger
        // rejects with NumberFormatException.
        String hexStr = bytes2HexStr(s);
        BigInteger bi = new BigInteger(hexStr, 16);

        return Float.intBitsToFloat(bi.intValue());
    }


    /**
     * Each byte becomes two uppercase digits plus a space, so {0x0A, (byte) 0xFF} gives "0A FF "
     * with a trailing space.
     */
    public static String formatBytes(byte[] b) {
        StringBuilder sbu = new StringBuilder();
        String tmp = "";
        for (byte bb : b) {
            tmp = Integer.toHexString((bb & 0xFF));
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            sbu.append(tmp.toUpperCase());
            sbu.append(" ");
        }
        return sbu.toString();
    }


    /**
     * byte数组转int
     * 四个字节的数组转化成int类型只需要把每个字节都放到对应的位置即可
     * 字节数组最右边的元素是最低位
     *
     * @param bytes
     * @return
     */
    public static int byteToInt(byte[] bytes) {
        int addr = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Big-endian accumulation: {0x01, 0x02} gives 258. With more than four bytes, the
            // earliest ones are shifted out of the int.
            addr = (addr << 8) | (bytes[i] & 0xFF);
        }
        return addr;
    }

    /**
     * 将16进制的字符串转换为字节
     *
     * @param hexString
     * @return
     */
    public static byte[] hexStr2bytes(String hexString) {
        // An odd length drops the last character. Characters outside 0–9 and A–F map to -1 in
        // hexChar2byte, which sets every bit in the OR.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        char[] achar = hexString.toUpperCase().toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (hexChar2byte(achar[pos]) << 4 | hexChar2byte(achar[pos + 1]));
        }
        return result;
    }

    private static int hexChar2byte(char c) {
        // Accepts both cases and returns -1 for any non-hex character.
        switch (c) {
            case '0':
                return 0;
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'a':
            case 'A':
                return 10;
            case 'b':
            case 'B':
                return 11;
            case 'c':
            case 'C':
                return 12;
            case 'd':
            case 'D':
                return 13;
            case 'e':
            case 'E':
                return 14;
            case 'f':
            case 'F':
                return 15;
            default:
                return -1;
        }
    }

    /**
     * 将10进制数十转为16进制（默认2位）
     */
    public static String integer2HexStr(int decimal) {
        return integer2HexStr(decimal, 2);
    }

    /**
     * 将10进制数十转为16进制（指定16进制字符长度）
     */
    public static String integer2HexStr(int decimal, int byteLen) {

        // Pads with '0' to byteLen hex characters and never truncates, so (10) gives "0A" and
        // (255, 4) gives "00FF". A negative input gives eight digits.
        String s = Integer.toHexString(decimal).toUpperCase();

        StringBuilder sb = new StringBuilder(s);

        while (sb.length() < byteLen) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 16进制字符串转换为10进制字符串
     */
    public static String hexStr2decimalStr(String hexStr) {
        // Handles any length of unsigned hex, so "FF" gives "255". Bad input throws
        // NumberFormatException.
        BigInteger bigint = new BigInteger(hexStr, 16);
        return bigint.toString(10);
    }

    /**
     * 16进制转2进制
     */

    public static String hexStr2BitArr(String hexString) {
        //hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        byte[] bs = new byte[len];
        byte high = 0;//字节高四位
        byte low = 0;//字节低四位
        hexString = hexString.toUpperCase();

        for (int i = 0; i < len; i++) {
            //左移四位得到高位
            high = (byte) (hexStr.indexOf(hexString.charAt(2 * i)) << 4);
            low = (byte) hexStr.indexOf(hexString.charAt(2 * i + 1));
            bs[i] = (byte) (high | low);//高地位做或运算
        }
        return bytes2BinStr(bs);

    }


    /**
     * 二进制转换成十进制
     * @param bArr
     * @return
     */
    public static int convertToDecimal(String bArr){
        // Parses base-2 text, so "101" gives 5. Values outside the int range throw
        // NumberFormatException.
        int result = Integer.valueOf(bArr, 2);
        return result;
    }

    /**
     * byte数组转2进制字符串
     * 直接转
     *
     * @param bArr
     * @return
     */
    public static String bytes2BinStr(byte[] bArr) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bArr) {
            // The mask is applied after promotion to int, so the shift always yields an index from
            // 0 to 15, even for negative bytes.
            sb.append(binaryArray[(b & 0xF0) >> 4]);
            sb.append(binaryArray[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 16进制转二进制
     *
     * @param binLen 二进制字符串长度
     * @param hexStr 16进制字符串
     * @return
     */
    public static String hexStringToByte(int binLen, String hexStr) {
        // Values above Long.MAX_VALUE throw. The binary text is left-padded with zeros to binLen
        // but never truncated, so (8, "5") gives "00000101".
        long hex = Long.parseLong(hexStr, 16);
        String biString = Long.toBinaryString(hex);
        StringBuilder biBuilder = new StringBuilder(biString);
        while (biBuilder.length() < binLen) {
            biBuilder.insert(0, '0');
        }
        return biBuilder.toString();
    }

    public static String bytesToHexString(byte []bytes){
        String rltStr = null;
        // Returns null for null or empty input. Otherwise it builds index:value pairs with
        // lowercase digits, such as "0:0a;1:ff;".
        if (bytes != null && bytes.length > 0) {
            StringBuilder sbuilder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                String hexStr = Integer.toHexString(bytes[i] & 0xFF);//此方法能将字节前跟的FF消去
                sbuilder.append(i);
                sbuilder.append(":");
                if (hexStr.length() < 2) {
                    sbuilder.append(0);
                }
                sbuilder.append(hexStr);
                sbuilder.append(";");
            }
            rltStr = sbuilder.toString();
        }
        return rltStr;
    }

    /**
     * @param word
     * @param byteLen 16进制字符长度
     * @return
     */
    public static String hexString(String word, int byteLen) {
        StringBuilder sbu = new StringBuilder();
        String tmp = "";

        // 按UTF-8字节倒序转为16进制
        byte[] bs = word.getBytes(StandardCharsets.UTF_8);
        // Bytes are emitted last-first, so "AB" (0x41 0x42) gives "4241", and padding to 6 makes
        // it "004241".
        for (int i = bs.length - 1; i >= 0; i--) {
            tmp = Integer.toHexString((bs[i] & 0xFF));
            if (tmp.length() == 1) {
                tmp = "0" + tmp;
            }
            sbu.append(tmp.toUpperCase());
        }
        //补齐长度
        while (sbu.length() < byteLen) {
            sbu.insert(0, "0");
        }
        return sbu.toString();
    }

    public static String decimal2fitHex(long dec) {
        String result = Long.toHexString(dec).toUpperCase();
        // Pads to an even number of digits so the result splits into whole bytes: 255 gives "FF"
        // and 256 gives "0100".
        if (result.length() % 2 != 0) {
            result = "0" + result;
        }
        return result.toUpperCase();
    }

    public static String decimal2fitHex(long dec, int byteLen) {
        String s = Long.toHexString(dec).toUpperCase();

        StringBuilder sb = new StringBuilder(s);

        // Pads to byteLen hex characters without truncating; a negative value always yields
        // sixteen digits.
        while (sb.length() < byteLen) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    /**
     * 16进制转二进制
     */

    public static String hexStr2BinArr(String hexString) {
        //hexString的长度对2取整，作为bytes的长度
        int len = hexString.length() / 2;
        byte[] bs = new byte[len];
        byte high = 0;//字节高四位
        byte low = 0;//字节低四位
        hexString = hexString.toUpperCase();

        for (int i = 0; i < len; i++) {
            //左移四位得到高位
            high = (byte) (hexStr.indexOf(hexString.charAt(2 * i)) << 4);
            low = (byte) hexStr.indexOf(hexString.charAt(2 * i + 1));
            bs[i] = (byte) (high | low);//高地位做或运算
        }
        return bytes2BinStr(bs);

    }
}
