/*
 * Stand-in for the framework's XMLReadConfigurationException (the framework cannot be had).
 */
package fs.xml;

public class XMLReadConfigurationException extends Exception {
        private static final long serialVersionUID = 1L;

        public XMLReadConfigurationException(String message){
                super(message);
        }
}
