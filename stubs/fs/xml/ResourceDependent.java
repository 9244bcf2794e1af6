/*
 * Stand-in for the framework's ResourceDependent (the framework cannot be had): an object that
 * loads resources and lists the paths it expects.
 */
package fs.xml;

import org.dom4j.Document;

public interface ResourceDependent {
        public void assignReference(ResourceReference r);

        public Document getExpectedResourceStructure();
}
