package app.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import java.security.Key;

/**
 * Triple-DES cipher for the trade command packets; the 24-byte key is set once by init.
 */
public final class CatalogData {
	private Key key;

	public final void init(byte[] keyBytes) {
		try {
			this.key = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(keyBytes));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final byte[] encrypt(byte[] data) {
		return run(Cipher.ENCRYPT_MODE, data);
	}

	public final byte[] decrypt(byte[] data) {
		return run(Cipher.DECRYPT_MODE, data);
	}

	private byte[] run(int mode, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(mode, this.key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException("Cipher operation failed", e);
		}
	}
}
