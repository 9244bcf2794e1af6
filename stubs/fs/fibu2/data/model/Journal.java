/*
 * Stand-in for the bookkeeping host's Journal (the host cannot be had): a journal that modules
 * keep their data for.
 */
package fs.fibu2.data.model;

public class Journal {
}
