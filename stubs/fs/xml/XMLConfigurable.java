/*
 * Stand-in for the framework's XMLConfigurable (the framework cannot be had): an object that is
 * read from and written to an XML node.
 */
package fs.xml;

import org.dom4j.Element;
import org.dom4j.Node;

public interface XMLConfigurable {
        public void configure(Node n) throws XMLWriteConfigurationException;

        public Element getConfiguration() throws XMLReadConfigurationException;

        public String getIdentifier();

        public boolean isConfigured();
}
