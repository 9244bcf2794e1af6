/*
 * Stand-in for the framework's XMLWriteConfigurationException (the framework cannot be had).
 */
package fs.xml;

public class XMLWriteConfigurationException extends Exception {
        private static final long serialVersionUID = 1L;

        public XMLWriteConfigurationException(String message){
                super(message);
        }
}
