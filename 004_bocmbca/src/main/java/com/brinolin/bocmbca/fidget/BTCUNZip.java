/*
 * Extracts a ZIP stream into a target folder, creating the folder if needed. Each entry path is
 * resolved canonically and skipped unless it lies under the folder. Directory entries are created,
 * and file entries are written by copying the current entry's bytes in 8 KB chunks. Closing the
 * zip stream at the end also closes the given input stream.
 */
package com.brinolin.bocmbca.fidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BTCUNZip {
	
	
	public static void UnZipFolder(final InputStream in,final String outPathString) throws Exception {
        ZipInputStream inZip = new ZipInputStream(in);
        final File path=new File(outPathString);
        if(!path.exists()){	
        	path.mkdirs();
        }
        // The trailing separator stops a sibling such as out2 from passing the prefix check
        // against out.
        final String canonicalBase = path.getCanonicalPath() + File.separator;
        ZipEntry zipEntry;
        String szName = "";

        try {
        while ((zipEntry = inZip.getNextEntry()) != null) {
            szName = zipEntry.getName();

            // skip entries that would land outside the target folder
            if (!new File(outPathString + File.separator + szName).getCanonicalPath().startsWith(canonicalBase)) {
                continue;
            }

            if (zipEntry.isDirectory()) {
                final File folder = new File(outPathString+ File.separator + szName);
                folder.mkdirs();
            } else {
                final File file = new File(outPathString + File.separator + szName);
                // Parent directories are created here since an archive need not list directory
                // entries before their files.
                file.getParentFile().mkdirs();
                file.createNewFile();
                // get the output stream of the file
                final FileOutputStream out = new FileOutputStream(file);
                try {
                final byte bb[] = new byte[8192];
               
                // read on ZipInputStream returns -1 at the end of the current entry, not the whole
                // archive, so each file receives only its own bytes.
                while (true) {
                	int len =inZip.read(bb);
                	if (len==-1) {
						break;
					}else {
						out.write(bb, 0, len);
						out.flush();
					}
                }
                } finally {
                // ends up the out stream
               
                out.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
        in.close();
    }

}
