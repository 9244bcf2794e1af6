/*
 * Stand-in for the framework's FsfwDefaultReference (the framework cannot be had): holds the
 * framework's resource directory.
 */
package fs.xml;

public class FsfwDefaultReference {
        private static String directory = ".";

        public static void setFsfwDirectory(String dir){
                directory = dir;
        }
}
