/*
 * Stand-in for the bookkeeping host's Fsfibu2DefaultReference (the host cannot be had): resolves
 * resource paths against the directory set with setFsfibuDirectory.
 */
package fs.fibu2.resource;

import fs.xml.ResourceDependent;
import fs.xml.ResourceReference;

import java.io.File;

public class Fsfibu2DefaultReference implements ResourceReference {
        private static String directory = ".";
        private static Fsfibu2DefaultReference reference = new Fsfibu2DefaultReference();

        public static Fsfibu2DefaultReference getDefaultReference(){
                return reference;
        }

        public static void setFsfibuDirectory(String dir){
                directory = dir;
        }

        public String getFullResourcePath(ResourceDependent d, String path){
                return new File(directory, path).getPath();
        }
}
