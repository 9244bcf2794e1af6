/*
 * Stand-in for the bookkeeping host's Fsfibu2StringTableMgr (the host cannot be had): looks
 * strings up in the file strings.properties on the class path; a missing key is returned as is.
 */
package fs.fibu2.lang;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Fsfibu2StringTableMgr {
        private static Properties strings;

        public static synchronized String getString(String key){
                if (strings == null){
                        strings = new Properties();
                        try{
                                InputStream in = Fsfibu2StringTableMgr.class.getResourceAsStream("/strings.properties");
                                if (in != null){
                                        strings.load(in);
                                        in.close();
                                }
                        }catch(IOException e){}
                }
                return strings.getProperty(key, key);
        }
}
