/*
 * Holds the shared background color that the renderers use to mark changed values.
 */
package fs.invent.render;

import java.awt.Color;

public class ColorConstants {
	
	public static final Color changedBackground = new Color(130, 237, 233);

}
