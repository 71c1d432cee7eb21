/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate and compares an encoded
 * form of it with an expected value given at construction. getSignatureSha1 reads the package
 * signatures, parses the first one as an X.509 certificate, digests its encoding and formats it
 * with toHex. verifySignature passes that string through StringCodec.encode, keeps it in
 * actualHash, trims the expected value and compares the two.
 */
package com.talromex.signcheck;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.library.utils.StringCodec;
import com.talromex.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignatureChecker {

    Context context;
    String expectedHash;
    String actualHash;

    public SignatureChecker(Context context, String expectedHash) {
        this.context = context;
        this.expectedHash = expectedHash;
    }

    //字节数组转为以冒号分隔的大写十六进制字符串
    private String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // toHexString works on the sign-extended int, so byte -1 gives "ffffffff", which the
            // len > 2 branch cuts to "ff"; byte 10 gives "a" and is padded to "0a".
            String result = Integer.toHexString(bytes[i]);
            int len = result.length();
            if (len == 1) {
                result = "0" + result;
            }
            if (len > 2) {
                result = result.substring(len - 2, len);
            }
            builder.append(result.toUpperCase());
            // Colons go only between bytes, so a 20-byte SHA-1 digest gives 40 hex digits plus 19
            // colons, 59 characters.
            if (i < bytes.length - 1) {
                builder.append(':');
            }
        }
        return builder.toString();
    }

    //校验签名的 SHA1 是否与给定值一致
    public boolean verifySignature() {
        if (expectedHash != null) {
            // The computed fingerprint is encoded before the comparison, so expectedHash must be
            // supplied in that encoded form, not as the colon-separated hex.
            actualHash = StringCodec.encode(getSignatureSha1().trim());
            expectedHash = expectedHash.trim();
            if (actualHash.equals(expectedHash)) {
                return true;
            }
        } else {
            LogUtil.logDebug("Sign", "未给定真实的签名 SHA-1 值");
        }
        return false;
    }

    public String getSignatureSha1() {
        String sign = null;
        // 1. 获得包管理器
        PackageManager pm = context.getPackageManager();
        // 2. 获得包名
        String packageName = context.getPackageName();
        // 3. 获得签名数组
        PackageInfo packageInfo = null;

        try {
            // GET_SIGNATURES asks for the signing certificates of this app's own package.
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        Signature[] signatures = packageInfo.signatures;
        // 4. 获得第一个签名
        Signature signature = signatures[0];
        //5. 解析证书并计算 SHA1
        byte[] toByteArray = signature.toByteArray();
        ByteArrayInputStream bais = new ByteArrayInputStream(toByteArray);
        CertificateFactory certificateFactory = null;
        try {
            certificateFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate x509Cert = null;
        try {
            x509Cert = (X509Certificate) certificateFactory.generateCertificate(bais);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its public key.
            byte[] publicKey = md.digest(x509Cert.getEncoded());
            sign = toHex(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        // Null when the digest or encoding step failed.
        return sign;
    }
}
