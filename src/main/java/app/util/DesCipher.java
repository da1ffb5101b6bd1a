/*
 * Encrypts strings with DES under a key taken from a string and returns the result as lowercase
 * hex. The constructor prepares one Cipher in encrypt mode. Every later call to encrypt reuses
 * that Cipher through ens.
 */
package app.util;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

/*
* DES加密类
* 采用DES加密算法
* 
*/
public class DesCipher {
	public Cipher cipher = null;

	/**
	 * 构造函数，自定义密钥的构造函数
	 * @param strKey  指定的密钥字符串(取前8个字节作为密钥)
	 */
	public DesCipher(String strKey) {
		try {
			// The key bytes come from the platform default charset. DES needs exactly 8 key bytes,
			// so only the first 8 are kept and a shorter key is padded with zero bytes.
			byte byKey[] = strKey.getBytes();
			byte byKeyDes[] = new byte[8];
			for (int i = 0; i < byKey.length && i < byKeyDes.length; i++) {
				byKeyDes[i] = byKey[i];
			}

			SecretKeySpec keySpec = new SecretKeySpec(byKeyDes, "DES");
			cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
		} catch (java.security.NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (javax.crypto.NoSuchPaddingException e2) {
			e2.printStackTrace();
		} catch (java.lang.Exception e3) {
			e3.printStackTrace();
		}
	}

	/*
	 * 加密函数,字节数组
	 * 
	 * @param byD 需要加密的内容
	 * 
	 * @return 加密结果，失败时为空数组
	 */
	private byte[] ens(byte byD[]) {
		try {
			return cipher.doFinal(byD);
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		}
		return new byte[0];
	}

	/*
	 * 加密函数,加密编码后字符串
	 * 
	 * @param in 需要加密的内容
	 * 
	 * @return 加密结果的十六进制字符串
	 */
	public String encrypt(String in) {
		byte byD[] = in.getBytes();
		byte byd[] = ens(byD);
		StringBuffer sb = new StringBuffer(byd.length * 2);
		int i = 0;
		int ib = 0;
		while (i < byd.length) {
			ib = byd[i];
			// Maps a signed byte onto 0 to 255 before printing it as hex. For example, -1 becomes
			// 255 and prints as ff, while 10 gets a leading zero and prints as 0a.
			while (ib < 0) {
				ib += 256;
			}
			if (ib < 16)
				sb.append("0");

			sb.append(Integer.toString(ib, 16));
			i++;
		}
		return sb.toString();
	}
}
