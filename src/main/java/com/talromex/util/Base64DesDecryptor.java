/*
 * Turns Base64 text back into a string: it decodes the text, then decrypts the bytes with DESede
 * under a key built from a fixed string literal.
 */
package com.talromex.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Base64DesDecryptor {


    public String decrypt(String data) throws Exception {
        //获得密钥的字节数组
        byte[] keyByte = "YOUR_DESEDE_KEY_24_BYTES".getBytes();
        //生成密钥
        SecretKey secretKey = new SecretKeySpec(keyByte, "DESede");
        //指定使用DESede算法
        Cipher cipher = Cipher.getInstance("DESede");
        //指定解密
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        //对加密数据解密
        byte[] encryptData = Base64.decode(data.getBytes("UTF-8"), Base64.DEFAULT);
        // Throws if the data was not produced with the same key and cipher settings; the exception
        // propagates to the caller.
        byte[] result = cipher.doFinal(encryptData);
        return new String(result, "utf-8");
    }

}
