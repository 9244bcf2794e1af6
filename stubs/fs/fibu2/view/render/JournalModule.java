/*
 * Stand-in for the bookkeeping host's JournalModule (the host cannot be had): a tab that the
 * host shows for a journal.
 */
package fs.fibu2.view.render;

import fs.fibu2.data.model.Journal;

import java.util.prefs.Preferences;

import javax.swing.Icon;
import javax.swing.JPanel;

public interface JournalModule {
        public JPanel getComponent(Preferences p, Journal j);

        public String getID();

        public Icon getTabViewIcon();

        public String getTabViewName();

        public String getTabViewTooltip();

        public void insertPreferences(Preferences p, Journal j);
}
