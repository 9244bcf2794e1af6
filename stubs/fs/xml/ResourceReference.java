/*
 * Stand-in for the framework's ResourceReference (the framework cannot be had): turns a resource
 * path that a ResourceDependent asks for into a full file path.
 */
package fs.xml;

public interface ResourceReference {
        public String getFullResourcePath(ResourceDependent d, String path);
}
