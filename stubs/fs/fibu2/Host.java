/*
 * Stand-in for the bookkeeping host program (the host cannot be had): does only the host's part
 * for the inventory module. It shows the module as a tab of a journal and lets it save when the
 * window closes. Started in the project's root, it takes the resources from src/main/resources.
 */
package fs.fibu2;

import fs.fibu2.data.model.Journal;
import fs.fibu2.module.InventoryModule;
import fs.fibu2.resource.Fsfibu2DefaultReference;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class Host {
        public static void main(String[] args){
                Fsfibu2DefaultReference.setFsfibuDirectory("src/main/resources");
                final Journal journal = new Journal();
                final Preferences p = Preferences.userRoot().node("fs/fibu2/host/journal");
                final InventoryModule module = new InventoryModule();
                JTabbedPane tabs = new JTabbedPane();
                tabs.addTab(module.getTabViewName(), module.getTabViewIcon(), module.getComponent(p, journal), module.getTabViewTooltip());
                JFrame frame = new JFrame("fsfibu2");
                frame.getContentPane().add(tabs);
                frame.addWindowListener(new WindowAdapter(){
                        public void windowClosing(WindowEvent e){
                                module.insertPreferences(p, journal);
                        }
                });
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                frame.setSize(700, 600);
                frame.setVisible(true);
        }
}
