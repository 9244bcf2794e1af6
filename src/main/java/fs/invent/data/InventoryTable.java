/*
 * One inventory snapshot: its date, an amount of cash, and per-article-ID maps of count, price and
 * cost. Setters round prices, costs and money through the default currency format and fire change
 * events, which InventoryFile listens to. Getters return 0 for an article with no entry. The XML
 * form is an inventorytable element holding the date, money, and a table of article entries that
 * contain only the values present.
 */
package fs.invent.data;

import fs.fibu2.data.format.DefaultCurrencyFormat;
import fs.xml.XMLConfigurable;
import fs.xml.XMLReadConfigurationException;
import fs.xml.XMLWriteConfigurationException;

import java.text.ParseException;
import java.util.HashMap;
import java.util.HashSet;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.tree.DefaultElement;

/**
 * An inventory table contains a date,
 * cash and maps of articles to counts, prices and costs
 */
public class InventoryTable implements XMLConfigurable{
        /**
         * Replaced by InventoryFile through setInventoryDate when the date is moved or renamed.
         */
        private InventoryDate inventoryDate;
        private float money;
        /**
         * Keyed by Article ID. A missing key means no value, which the getters read as 0.
         */
        private HashMap<Integer,Integer> articleCount = new HashMap<Integer,Integer>();
        private HashMap<Integer,Float> articlePrice = new HashMap<Integer,Float>();
        private HashMap<Integer,Float> articleCost = new HashMap<Integer,Float>();
        private HashSet<ChangeListener> listenerList = new HashSet<ChangeListener>();

        /**
         * Copies prices and costs, but not counts or money, for every ID with any entry in
         * initialValues. An ID that had only a count gets a price and cost of 0 stored explicitly.
         * No listeners exist yet, so the setters' events reach no one.
         */
        public InventoryTable(InventoryDate date, InventoryTable initialValues){
                inventoryDate = (date==null)?(new InventoryDate(null,"",0)):date;
                if ( initialValues != null){
                        for (int id:initialValues.getArticleList()){
                                setArticleCost(id,initialValues.getArticleCost(id));
                                setArticlePrice(id,initialValues.getArticlePrice(id));
                        }
                }
        }

        /**
         * A configuration error is ignored and leaves the defaults set by this(null, null).
         */
        public InventoryTable(Node n){
                this(null,null);
                try{
                        configure(n);
                }catch(XMLWriteConfigurationException e){}
        }

        /**
         * A new set each call, holding the union of IDs that have any of the three values.
         */
        public HashSet<Integer> getArticleList(){
                HashSet<Integer> result = new HashSet<Integer>();
                result.addAll(articleCount.keySet());
                result.addAll(articleCost.keySet());
                result.addAll(articlePrice.keySet());

                return result;
        }

        public InventoryDate getDate(){
                return inventoryDate;
        }

        public int getArticleCount(int a){
                Integer c = articleCount.get(a);
                if (c == null){
                        return 0;
                }
                return c.intValue();
        }
        
        public float getArticlePrice(int a){
                Float c = articlePrice.get(a);
                if (c == null){
                        return 0.0f;
                }
                return c.floatValue();
        }
        
        public float getArticleCost(int a){
                Float c = articleCost.get(a);
                if (c == null){
                        return 0.0f;
                }
                return c.floatValue();
        }
        
        public float getMoney(){
                return money;
        }

        /**
         * A null date is ignored and the current one kept.
         */
        public void setInventoryDate(InventoryDate date){
                if (date != null){
                        inventoryDate = date;
                }
        }
        
        public void setArticleCount(int a, int count){
                // The count is stored as given, with no rounding or range check.
                articleCount.put(a, count);

                fireStateChanged();
        }

        public void setArticlePrice(int a, float price){
                try{
                        // Formatting and then parsing rounds the price to the currency format's
                        // shown precision. If that format shows two decimals, 1.236 becomes 1.24.
                        // On a parse failure the old value stays, but the event still fires.
                        articlePrice.put(a,DefaultCurrencyFormat.getFormat().parse(DefaultCurrencyFormat.getFormat().format(price)).floatValue());
                }catch(ParseException e){}
                fireStateChanged();
        }

        public void setArticleCost(int a, float cost){
                try{
                        articleCost.put(a,DefaultCurrencyFormat.getFormat().parse(DefaultCurrencyFormat.getFormat().format(cost)).floatValue());
                }catch(ParseException e){}
                fireStateChanged();
        }

        public void setMoney(float m){
                try{
                        // The cash amount is rounded the same way as prices and costs.
                        money = DefaultCurrencyFormat.getFormat().parse(DefaultCurrencyFormat.getFormat().format(m)).floatValue();
                }catch(ParseException e){}
                fireStateChanged();
        }

        public void addChangeListener(ChangeListener l){
                if (l != null){
                        listenerList.add(l);
                }
        }
        
        public void removeChangeListener(ChangeListener l){
                listenerList.remove(l);
        }

        protected void fireStateChanged(){
                for (ChangeListener l:listenerList){
                        l.stateChanged(new ChangeEvent(this));
                }
        }


        public void configure(Node n)throws XMLWriteConfigurationException{
                if (n == null){
                        return;
                }

                Node dateNode = n.selectSingleNode("inventorydate");
                try{
                        // The date is reset first, so a missing or unreadable date element leaves
                        // a default date with the current time instead of the previous date.
                        inventoryDate = new InventoryDate(null,"",0);
                        inventoryDate = new InventoryDate(dateNode);
                }catch(Exception e){}

                // A missing or invalid money value keeps the current amount.
                try{money = Float.parseFloat(n.selectSingleNode("money").getText());}catch(Exception e){}
                // The maps are not cleared, so entries read here are merged into existing ones and
                // overwrite them by ID.
                Node tableNode = n.selectSingleNode("table");
                if (tableNode != null){
                        for (Node articleNode:tableNode.selectNodes("article")){
                                Integer id = null;
                                Integer count = null;
                                Float price = null;
                                Float cost = null;
                                // An entry without a readable id is skipped entirely.
                                try{id = Integer.parseInt(articleNode.selectSingleNode("id").getText());}catch(Exception e){
                                        continue;
                                }
                                try{
                                        count = Integer.parseInt(articleNode.selectSingleNode("count").getText());
                                }catch(Exception e){}
                                try{
                                        price = Float.parseFloat(articleNode.selectSingleNode("price").getText());
                                }catch(Exception e){}
                                try{
                                        cost = Float.parseFloat(articleNode.selectSingleNode("cost").getText());
                                }catch(Exception e){}

                                // Only values actually present are stored, so missing fields stay
                                // absent and read as 0.
                                if (count != null){
                                        articleCount.put(id, count);
                                }
                                if (price != null){
                                        articlePrice.put(id, price);
                                }
                                if (cost != null){
                                        articleCost.put(id, cost);
                                }
                        }
                }

                fireStateChanged();
        }

        public Element getConfiguration()throws XMLReadConfigurationException{
                DefaultElement root = new DefaultElement("inventorytable");
                root.add(inventoryDate.getConfiguration());
                DefaultElement moneyNode = new DefaultElement("money");
                // Float.toString gives the form that Float.parseFloat reads back in configure.
                moneyNode.setText(Float.toString(money));
                root.add(moneyNode);

                // The union makes sure an article with, say, only a price is still written.
                HashSet<Integer> ids = new HashSet<Integer>();
                ids.addAll(articleCount.keySet());
                ids.addAll(articleCost.keySet());
                ids.addAll(articlePrice.keySet());
                DefaultElement tableNode = new DefaultElement("table");
                for (Integer id:ids){
                        DefaultElement articleNode = new DefaultElement("article");
                        DefaultElement idNode = new DefaultElement("id");
                        idNode.setText(Integer.toString(id));
                        articleNode.add(idNode);
                        if (articleCount.get(id) != null){
                                DefaultElement countNode = new DefaultElement("count");
                                countNode.setText(Integer.toString(articleCount.get(id)));
                                articleNode.add(countNode);
                        }
                        if (articlePrice.get(id) != null){
                                DefaultElement priceNode = new DefaultElement("price");
                                priceNode.setText(Float.toString(articlePrice.get(id)));
                                articleNode.add(priceNode);
                        }
                        if (articleCost.get(id) != null){
                                DefaultElement costNode = new DefaultElement("cost");
                                costNode.setText(Float.toString(articleCost.get(id)));
                                articleNode.add(costNode);
                        }
                        tableNode.add(articleNode);
                }
                root.add(tableNode);           

                return root;
        }
        
        public String getIdentifier(){
                return "inventorytable";
        }

        public boolean isConfigured(){
                return true;
        }
}
