package com.mw.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.CityDetails;
import unnamed.CityParser;
import unnamed.ClickToCallScreen;
import unnamed.CompareScreen;
import unnamed.ComparisonScreen;
import unnamed.DetailScreen;
import unnamed.DisplayManager;
import unnamed.FeatureParser;
import unnamed.FileStorage;
import unnamed.GalleryScreen;
import unnamed.HttpStreamOpener;
import unnamed.ImageData;
import unnamed.JsonArray;
import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.LogitechScreen;
import unnamed.EmailScreen;
import unnamed.LoginScreen;
import unnamed.MessageDialog;
import unnamed.ParsedListScreen;
import unnamed.PopupDialog;
import unnamed.ProductList;
import unnamed.Product;
import unnamed.ProductsScreen;
import unnamed.ScreenFrame;
import unnamed.SearchScreen;
import unnamed.KeywordSearchScreen;
import unnamed.SelectScreen;
import unnamed.SpecificationParser;
import unnamed.Viewport;
import unnamed.WaitScreen;
import unnamed.ApiClient;
import unnamed.CatalogStorage;

/**
 * Single controller that turns command ids into screens; slow storage and network work mostly runs
 * on short-lived threads that call back into it.
 */
public final class AppController {
	private static AppController instance = new AppController();

	public static Vector newProducts = new Vector();

	public static AppController getInstance() {
		return instance;
	}

	private int navDepth;

	public static String sessionId;

	private AppController() {
	}

	/* Public methods */
	public static void exitApp() {
		DisplayManager.getInstance().getMidlet().notifyDestroyed();
	}

	/**
	 * The top of the history is the visible screen, so it is popped first; navigateTo then pushes
	 * the revealed screen again. Any exception is swallowed without a message.
	 */
	public final void goBack() {
		try {
			AppState.pop();
			ScreenFrame currentScreen = AppState.peek();
			navigateTo(currentScreen);
		} catch (Exception e) {
			// Ignored
		}
	}

	/**
	 * Hides the current screen, shows the given one and records it in the
	 * navigation history unless it is a popup.
	 */
	public static void navigateTo(ScreenFrame screen) {
		// Hide the old screen before the current reference is replaced, otherwise it could no
		// longer be reached.
		if (AppState.getCurrent() != null)
			AppState.getCurrent().hide();

		AppState.setCurrent(screen);
		// Show the new screen
		DisplayManager.getInstance().post(screen);

		// Popups are never recorded, so goBack never returns to one.
		if (!(screen instanceof PopupDialog))
			AppState.push(screen);

		// Mark for GC
		System.gc();
	}

	public final void showMessage(String text) {
		navigateTo(new MessageDialog(text, (byte) 0));
	}

	public final void showWarning(String text) {
		navigateTo(new MessageDialog(text, (byte) 1));
	}

	/**
	 * Global commands are checked first, then the command is dispatched by the type of the current
	 * screen. Ids compare case-sensitively except "Home", so "search" opens the search screen
	 * while "Search" runs a query.
	 */
	public final void onCommand(String id, ScreenFrame current) {
		if (id == null)
			return;

		// Checked before the null screen test, so Home works with no current screen; every Home
		// starts another catalog sync thread.
		if (id.equalsIgnoreCase("Home")) {
			// Reset compare list
			AppState.rootCategories = null;

			// Reset New Products
			AppController.newProducts = new Vector();

			// Reset the navigation depth count.
			navDepth = 0;

			// Start catalogue synchronization thread.
			new CatalogSyncThread().start();
			return;
		}
		if (current == null) {
			return;
		}

		// Click to call navigation
		if (id.equals("Call") == true) {
			if (current instanceof ClickToCallScreen == true) {
				// action by call button screen
				if (id.equals("About Logitech") == true) {
					navigateTo(new LogitechScreen());
				}
			} else {
				// start the fetching city thread
				CityListThread thread = new CityListThread(this);
				thread.start();
			}
			return;
		} else if (id.equals("Logout") == true) {
			// clear the session
			CatalogStorage.deleteAppProp("LoginSesson");
			sessionId = null;

			// update ui
			ClickToCallScreen callScreen = (ClickToCallScreen) AppState.peek();
			callScreen.setSelectionEnabled(false);
			callScreen.invalidate();
			// Logout does not return here, so it also reaches the screen dispatch below, where no
			// branch matches it.
			DisplayManager.getInstance().post(callScreen);
		} else if (id.equals("Compare") == true) {
			if (current instanceof CompareScreen) {
				// Start the processing thread.
				CompareThread thread = new CompareThread(this, current);
				thread.start();
				return;
			} else {
				// Without a stored compare list there is nothing to offer, so the compare screen
				// is not opened.
				if (AppState.rootCategories == null) {
					showMessage("List not available.");
					return;
				} else {
					// Create and display the screen.
					navigateTo(new CompareScreen(AppState.rootCategories, null,
							null, null, null, new Hashtable()));
					return;
				}
			}
		} else if (id.equals("search") == true) {
			// Ignore the search button click if we are already on a search
			// screen
			if (current instanceof KeywordSearchScreen) {
				// Avoids stacking a second search screen in the history.
				return;
			}

			KeywordSearchScreen searchScreen = new KeywordSearchScreen();
			navigateTo(searchScreen);
			return;
		}

		// Screen-specific dispatch; the id is the name or identifier of the chosen item on that
		// screen.
		if (current instanceof ProductsScreen == true) {

			// Read on-screen items on the display.
			Vector items = ((ProductsScreen) current).getItems();

			// Start the processing thread.
			SubCategoryThread thread = new SubCategoryThread(this, items, id);
			thread.start();
		} else if (current instanceof ParsedListScreen == true) {
			// Read on-screen items on the display.
			Vector items = ((ParsedListScreen) current).getItems();

			// Start the processing thread.
			ProductLookupThread thread = new ProductLookupThread(this, items, id);
			thread.start();
		} else if (current instanceof DetailScreen == true) {
			// Obtain the selected element from list screen.
			ProductList list = ((DetailScreen) current).getSelection();

			// Obtain the list of child entries.
			Vector items = list.getProducts();

			// The first product whose name equals the id is opened; no match does nothing.
			for (int cntr = 0; cntr < items.size(); cntr++) {

				// Obtain selected element
				Product product = (Product) items.elementAt(cntr);
				if (id.equals(product.getName()) == true) {

					// Create data
					navigateTo(new SelectScreen(product));
					break;
				}
			}
		} else if (current instanceof SelectScreen == true) {
			// get the selected element from list screen
			Product product = ((SelectScreen) current).getSelected();

			// Start the processing thread.
			TabActionThread thread = new TabActionThread(this, id, product);
			thread.start();
		} else if (current instanceof EmailScreen == true) {

			// action by the email screen
			if (id.equals("Email") == true) {
				EmailScreen screen = (EmailScreen) current;
				String name = screen.getTitle();
				String email = screen.getSelection();

				if (email.equals("") == true) {
					showMessage("Enter EmailID");
					return;
				}
				// Unlike the other network commands this request runs on the calling thread, so
				// the 500 ms pause and the request block it.
				try {
					// show wait screen
					navigateTo(new WaitScreen());
					Thread.sleep(500);

					String output = ApiClient.emailPdf(name, email, "");
					// show confirmation dialog
					showMessage(output);

				} catch (IOException ioe) {
					ioe.printStackTrace();
					showMessage("Unable to connect to internet.");
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("Unable to get information.");
				}
			}
		} else if (current instanceof ClickToCallScreen == true) {
			if (id.equals("call number") == true) {
				ClickToCallScreen screen = (ClickToCallScreen) current;
				String city = screen.getSelection();
				Vector items = screen.getItems();

				if (city.equals("") == true) {
					showMessage("Please select City");
					return;
				}
				// No break: every entry whose city matches starts its own dialer thread.
				for (int cntr = 0; cntr < items.size(); cntr++) {
					CityDetails element = (CityDetails) items.elementAt(cntr);
					if (city.equals(element.getCity()) == true) {
						String number = element.getLocalNumber();
						// start the dialer thread
						DialThread thread = new DialThread(this, number);
						thread.start();
					}
				}
			} else if (id.equals("Login") == true) {
				navigateTo(new LoginScreen());
			} else if (id.equals("About Logitech") == true) {
				navigateTo(new LogitechScreen());
			}
		} else if (current instanceof LoginScreen == true) {
			if (id.equals("Login") == true) {
				LoginScreen screen = (LoginScreen) current;
				String userName = screen.getUserName();
				String password = screen.getPassword();

				// Both fields are required; the check happens before a thread is started.
				if (userName.equals("") == true || password.equals("") == true) {
					showMessage("Please Enter Credentials.");
					return;
				}

				// login thread
				LoginThread loginThread = new LoginThread(this, userName,
						password);
				loginThread.start();
			}
		} else if (current instanceof KeywordSearchScreen) {
			if (id.equals("Search")) {
				KeywordSearchScreen screen = (KeywordSearchScreen) current;
				String query = screen.getQuery();
				// Only this local search rejects an empty query; the network search below passes
				// the query unchecked.
				if ((query.equals("") == true)) {
					showMessage("Please Enter Search Keyword.");
					return;
				}

				LocalSearchThread thread = new LocalSearchThread(this, query);
				thread.start();
			}

		} else if (current instanceof SearchScreen) {
			SearchScreen screen = (SearchScreen) current;
			String query = screen.getQuery();

			if (id.equals("Search") == true) {
				// Thread for Internet search
				NetworkSearchThread thread = new NetworkSearchThread(this,
						query);
				thread.start();
			}
		}
	}

	/**
	 * Downloads the image at the given index and opens the gallery on it. An index outside the
	 * list, like other non-I/O failures, ends in the generic message.
	 */
	public final void showImage(Vector list, int index) {
		HttpStreamOpener opener = new HttpStreamOpener();
		try {
			ImageData selected = (ImageData) list.elementAt(index);
			InputStream is = opener
					.open(DisplayManager.getAddress("Catalog-Image-Server", "http://203.0.113.5:8080") + selected.getImageLink());
			Image image = Image.createImage(is);

			GalleryScreen screen = new GalleryScreen(list, image, index);
			navigateTo(screen);
		} catch (IOException ioe) {
			ioe.printStackTrace();
			showMessage("Unable to connect to internet.");
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("Unable to get information.");
		} finally {
			opener.close();
		}
	}

	public final void loadCategory(String category) {
		// Category fetching thread
		CategoryListThread thread = new CategoryListThread(this, category);
		thread.start();
	}

	/**
	 * Returns null if get yields null or throws JsonException; the class name is printed for
	 * debugging.
	 */
	public static Object getValue(JsonObject obj, String key) {
		Object value = null;
		try {

			value = obj.get(key);
			if (value != null) {
				System.out.println(value.getClass().getName());
			}
		} catch (JsonException jse) {

		}
		return value;

	}

	/**
	 * Converts recursively: nested objects become Hashtables, arrays become Vectors, and
	 * "databaseOperationsHistory" is dropped. On JsonException the entries converted so far are
	 * returned.
	 */
	public static Hashtable toHashtable(JsonObject obj) {
		Enumeration keys;
		Hashtable result = new Hashtable();
		try {
			keys = obj.keys();
			// Iterate over the Enumerator & generate Java from JSON
			while (keys.hasMoreElements()) {

				String key = (String) keys.nextElement();

				// Ignore few
				if (key.equalsIgnoreCase("databaseOperationsHistory") == true) {
					continue;
				}

				// Read value
				Object value = obj.get(key);
				if (value instanceof JsonObject) {
					// This is to handle nested hashtable
					result.put(key, toHashtable((JsonObject) value));
				} else if (value instanceof JsonArray) {
					result.put(key, toVector((JsonArray) value));
				} else {
					result.put(key, value);
				}

			}// end of output iteration loop

			return result;

		} catch (JsonException ex) {
			// Ignored
		}

		return result;
	}

	/**
	 * An element whose get throws JsonException is skipped, so later ones shift down; three
	 * elements with a failing middle one give a Vector of two.
	 */
	public static Vector toVector(JsonArray obj) {
		Vector array = new Vector();

		int cntr = 0;
		int total = obj.length();
		for (cntr = 0; cntr < total; cntr++) {
			try {

				Object value = obj.get(cntr);
				if (value instanceof JsonObject) {
					array.addElement(toHashtable((JsonObject) value));
				} else if (value instanceof JsonArray) {
					array.addElement(toVector((JsonArray) value));
				} else {
					array.addElement(value);
				}
			} catch (JsonException jse) {
			}
		}
		return array;
	}

	/**
	 * Fetches server side data of product details and returns it.
	 */
	public static ProductList fetchProduct(String key) throws Exception {
		ProductList table = null;
		try {
			table = ApiClient.getInstance().getProductList(key);
		} catch (Exception ex) {
			throw ex;
		}
		return table;
	}

	/**
	 * Tries the bundled /images/ resource first, then the stored file recorded for that name; any
	 * failure, or a null name, gives null.
	 */
	public static Image loadImage(String name) {
		if (name == null) {
			return null;
		}
		System.out.println(name);
		// Try the bundled resource first.
		try {
			Image image = Image.createImage("/images/" + name);
			if (image != null) {
				return image;
			}
		} catch (Exception e) {
		}
		// Fall back to the locally stored file.
		try {
			String fileName = CatalogStorage.loadImage(name);
			System.out.println("file name: " + fileName);
			if (fileName == null) {
				return null;
			}
			byte[] bytes = new FileStorage().read(fileName);
			if (bytes == null) {
				return null;
			}
			return Image.createImage(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Every part comes from local storage; a missing record or unparsable text throws to the
	 * caller, which compareProducts reports as one error.
	 */
	private Viewport buildProduct(String id) {
		// Create a object for holding the "product".
		Viewport product = new Viewport();

		// Read product name.
		Product storedProduct = CatalogStorage.findProduct(id);

		// Read specifications
		String data = CatalogStorage.loadSpecification(id);
		Vector specification = SpecificationParser
				.parseSpecifications(new JsonObject(data));

		// Read features
		data = CatalogStorage.loadFeatures(id);
		Vector features = FeatureParser
				.parseFeatures(new JsonObject(data));

		// Assemble product from all available data.
		product.setName(storedProduct.getName());
		product.setDescription(storedProduct.getDescription());
		product.setFeatures(features);
		product.setSpecifications(specification);

		return product;
	}

	/**
	 * Runs on CityListThread. The list is parsed once and kept in AppState.cities, so later calls
	 * skip storage. After a failure the error dialog and then "List not available." are posted in
	 * turn.
	 */
	static void loadCities(AppController controller) {
		// show wait screen
		controller.navigateTo(new WaitScreen());

		// put delay so that screen gets time to load properly
		try {
			Thread.sleep(500);
		} catch (InterruptedException ie) {
		}
		if (AppState.cities == null) {
			try {
				String data = CatalogStorage.loadCity();
				if (data == null) {
					throw new Exception("City list not loaded");
				}
				JsonObject obj = new JsonObject(data);
				AppState.cities = CityParser.parseCities(obj);
			} catch (Exception e) {
				e.printStackTrace();
				controller.showMessage("Unable to get information.");
			}
		}

		if (AppState.cities != null) {
			// the list is loaded successfully
			// now show the cities screen
			controller.navigateTo(new ClickToCallScreen(AppState.cities));
		} else {
			controller.showMessage("List not available.");
		}
	}

	/**
	 * Rules in order: category and sub-category chosen, at least two products, no product twice,
	 * and both of the first two slots filled; the third, read with getThirdProduct, is optional.
	 */
	static void compareProducts(AppController controller, CompareScreen screen) {

		String category = screen.getCategory();
		if (category == null || category.equals("")) {
			controller.showMessage("Please select category.");
			return;
		}

		String subCategory = screen.getSubCategory();
		if (subCategory == null || subCategory.equals("")) {
			controller.showMessage("Please select sub category.");
			return;
		}

		// Get the products
		String first = screen.getFirstProduct();
		String second = screen.getSecondProduct();
		String third = screen.getThirdProduct();

		// Validate input
		int activeCount = 0;
		if (first != null) {
			activeCount++;
		}
		if (second != null) {
			activeCount++;
		}
		if (third != null) {
			activeCount++;
		}
		if (activeCount < 2) {
			// display error and ignore the command
			controller
					.showMessage("Please select atleast two products to compare.");
			return;
		}

		boolean duplicate = false;
		if (first != null && second != null && first.equals(second)) {
			duplicate = true;
		}
		if (first != null && third != null && first.equals(third)) {
			duplicate = true;
		}

		if (second != null && third != null && second.equals(third)) {
			duplicate = true;
		}
		if (duplicate) {
			controller
					.showMessage("Same product can not be compared. Please select different product.");
			return;
		}

		// The count check alone lets first plus third through; this stops it, e.g. first "A",
		// second null, third "B".
		if (first == null || second == null) {
			controller.showMessage("Select credentials.");
			return;
		}

		// Prepare the input
		Vector products = new Vector();
		// Products are added in slot order, so the list given to ComparisonScreen follows first,
		// second, third.
		try {
			if (first != null)
				products.addElement(controller.buildProduct(first));

			if (second != null)
				products.addElement(controller.buildProduct(second));

			if (third != null)
				products.addElement(controller.buildProduct(third));

			ComparisonScreen compare = new ComparisonScreen(products, null);
			controller.navigateTo(compare);

		} catch (Exception ex) {
			// Any build failure aborts the whole comparison; no partial screen is shown.
			controller.showMessage("Error occured while processing data.");
		}
	}

	static int getNewCount(AppController controller) {
		return CatalogSyncThread.empAlertCount;

	}

}
