package fs.invent.render;

import fs.invent.data.Article;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renderer for the article column of the inventory table; shows the article's name.
 */
public class ArticleRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 1L;

	@Override
	protected void setValue(Object value) {
		setText((value instanceof Article) ? ((Article) value).name() : "");
	}
}
