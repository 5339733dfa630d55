package com.mw.application;

import java.util.Hashtable;
import java.util.Vector;

import unnamed.AccountLoader;
import unnamed.ApiClient;
import unnamed.Category;
import unnamed.CategoryItem;
import unnamed.DetailScreen;
import unnamed.Dialogs;
import unnamed.FileStorage;
import unnamed.ImageData;
import unnamed.ImageDownloader;
import unnamed.JsonObject;
import unnamed.Product;
import unnamed.ProductImageParser;
import unnamed.ProductList;
import unnamed.ProductsScreen;
import unnamed.CatalogStorage;
import unnamed.StorageException;
import unnamed.Timestamp;
import unnamed.WaitScreen;

public final class CatalogSyncThread extends Thread{
	
	static int empAlertCount;
	private int publicAlertCount;	
	// Set when a category's sub-categories or a sub-category's products failed to download
	private boolean incomplete;
	
	@Override
	public final void run() {
		boolean noStoredVersion = false;
		AppController.navigateTo(new WaitScreen());
		String lastOnlineDate = CatalogStorage.loadAppProp("lastOnlineDate");
		
		String databaseVersion = "1";
		String value = CatalogStorage.loadAppProp("databaseVersion");
		// With no stored version, databaseVersion stays "1", which sends this run down the full
		// sync path below.
		if (value == null) {
			noStoredVersion = true;
		} else {
			databaseVersion = value;
		}
		
		if (lastOnlineDate == null) {
			lastOnlineDate = "12-04-2012%2000:00:00";
		}
		System.out.println("lastOnlineDate: " + lastOnlineDate);
		System.out.println("databaseVersion: " + databaseVersion);
		
		try {
			value = CatalogStorage.loadAppProp("LoginSesson");
			if (value != null) {
				AppController.sessionId = value;
			}
			
			FileStorage.ensureDirectory();
			
			// 1. get catalog from server
			String jsonResponse = ApiClient.getCategoryList(lastOnlineDate, databaseVersion);
			if (jsonResponse == null) {
				throw new Exception("Unexpected response received: " );
			}
			JsonObject catalogJson = new JsonObject(jsonResponse);
			
			// 2. parse catalog object
			AccountLoader loader = new AccountLoader();
			Hashtable catalog = loader.loadAccountData(catalogJson);
		    Vector categories = (Vector)catalog.get("categories");
			Vector updates = (Vector)catalog.get("updates");
			
			Integer alertListPublic = (Integer)catalog.get("alertListPublic");
			Integer alertListEmp = (Integer)catalog.get("alertListEmp");
			String latestVer = (String)catalog.get("databaseVersion");
			System.out.println("latestdatabaseVersion: " + latestVer);
			System.out.println("update count: " + (updates == null ? 0 : updates.size()));
			System.out.println("alertListPublic: " + alertListPublic + " alertListEmp: " + alertListEmp);
			if(alertListEmp!=null) {
				empAlertCount = alertListEmp.intValue();
			}
			if(alertListPublic!=null) {
				publicAlertCount = alertListPublic.intValue();
			}
			
			// rootCategories must hold this response's categories before applyUpdates runs, since
			// category inserts and updates look their data up there.
			AppState.rootCategories = categories;
			// Version "1" means a full download of categories, products and cities. Any other
			// version applies only the listed updates, and only when the server reports a
			// different version.
			if (databaseVersion.equals("1")) { // first update.
				// 3. synchronize all categories and products and related
		        syncCategories(categories);
		        saveCityList();
		        try {
		        	String aboutus = ApiClient.getAboutUs();
		        	if (aboutus != null) {
		        		System.out.println(aboutus);
		        		CatalogStorage.saveAppProp("aboutus", aboutus);
		        	}
				} catch (Exception ex) {
					// ignored.
				}
	        } else if (latestVer != null) {
				if (!databaseVersion.equalsIgnoreCase(latestVer)) {
					// execute the updates.
					if (!noStoredVersion && updates != null) {
						this.applyUpdates(updates);
					}
					// check new products
					if (empAlertCount > 0 || publicAlertCount > 0) {
						AppController.newProducts = ApiClient.getAlertService(lastOnlineDate);
					}
								
				} 
			}
			// These saves run only when no exception occurred and nothing was skipped, so a failed
			// sync starts from the same date and version next time.
			if (incomplete) {
				throw new Exception("Catalogue not fully downloaded");
			}
			CatalogStorage.saveAppProp("lastOnlineDate", Timestamp.getTimestamp());
			
			if (latestVer != null) {
				CatalogStorage.saveAppProp("databaseVersion", latestVer);
			}
		} catch(StorageException se) {
			AppController.getInstance().goBack();
			AppController.getInstance().showWarning(se.getMessage());
			return;
		} catch (Exception e) {			
			Vector categoryList = CatalogStorage.getRootCategories();
			if (categoryList == null || categoryList.size() == 0) {
				AppController.getInstance().goBack();
				AppController.getInstance().showWarning(e.toString());
				return;
			} 
		}
		
		AppState.rootCategories = CatalogStorage.getRootCategories();
		
		AppController.getInstance().goBack();
		
		// The Products screen is shown first, so the question below returns to it on No.
		AppController.navigateTo(new ProductsScreen());
		// The size check runs only when publicAlertCount is above zero.
		if(publicAlertCount>0 && AppController.newProducts.size()>0) {
			// show new products alert here.
			int option = Dialogs.confirm("New product(s) has been added to catalog. Do you want to view them.");
			if(option==Dialogs.RESULT_YES) {
				// set all selected prods in new prod list.
				ProductList newProds = new ProductList();
				for(int c=0;c<AppController.newProducts.size();c++) {
					Product prod = (Product)AppController.newProducts.elementAt(c);
					// Only products flagged as selected are shown in the new products list.
					if(prod.selected) {
						newProds.add(prod);
					}
				}
				DetailScreen ds = new DetailScreen(newProds, "Latest Products");
				AppController.navigateTo(ds);
			}
		}
	}

	private void applyUpdates(Vector updates) {
		for (int index = 0; index < updates.size(); index++) {
			Hashtable update = (Hashtable)updates.elementAt(index);
			Integer dataType = null;
			int operationId = -1;
			
			// String.valueOf turns a missing id into the text "null", not a null reference, so
			// lookups receive that text.
			String categoryId = String.valueOf(update.get("categoryId"));
			String subCategoryId = String.valueOf(update.get("subCategoryId"));
			String operation = (String)update.get("operation");
			String productId = String.valueOf(update.get("productId"));
			String dataId = String.valueOf(update.get("dataId"));
			// A missing dataType becomes -1, which matches no case, so the update is skipped.
			// Operations other than I, D and U map to -1 and are ignored the same way.
			dataType = (Integer)update.get("dataType");
			if (dataType == null) {
				dataType = -1;
			}
			if (operation != null) {
				if (operation.equals("I")) {
					operationId = 11;
				} else if (operation.equals("D")) {
					operationId = 12;
				}
				if (operation.equals("U")) {
					operationId = 13;
				}
			}
			switch(dataType.intValue()) {
			case 0: 
				{
					// category
					Hashtable category = null;
					switch(operationId) {
					case 11: // insert
						// An insert for a category already stored locally does nothing, so a
						// repeated insert is harmless. New categories are always saved under
						// "root".
						category = CatalogStorage.findCategory(categoryId);
						if (category == null) {						
							for (int i=0; i<AppState.rootCategories.size(); i++) {
								Category c = (Category)(AppState.rootCategories.elementAt(i));
								String id = c.getId();
								if (id.equals(categoryId)) {
									try {
										CatalogStorage.saveCategory(c.getName(), c.getId(), 
												c.getDescription(), c.getImageLink(), "root");
									}catch(Exception e) {
										
									}
									break;
								}
							}	
							break;
						}
						break;
					case 12: // delete					
						CatalogStorage.deleteCategory(categoryId);
						break;
					case 13: // update
						for (int j=0; j<AppState.rootCategories.size(); j++) {
							Category c = (Category)(AppState.rootCategories.elementAt(j));
							String id = c.getId();
							if (id.equals(categoryId)) {
								try {
									CatalogStorage.saveCategory(c.getName(), c.getId(), 
											c.getDescription(), c.getImageLink(), "root");
								}catch(Exception e) {
									
								}
								break;
							}
						}	
						break;
						
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			case 1: 
				{
					// subcategory
					switch(operationId) {
					case 11: // insert
						// no actions required
						break;
					case 12: // delete					
						CatalogStorage.deleteCategory(subCategoryId);
						break;
					case 13: // update
						break;
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			case 2: 
				{
					// Product
					Product product = null;
					switch(operationId) {
					case 11: // insert						
						product = CatalogStorage.findProduct(productId);
						if (product == null) {
							downloadProduct(productId);
						} else {
							System.out.println("Skipping product: " + productId);
						}
						break;
					case 12: // delete
						
						CatalogStorage.deleteProduct(productId);
						break;
					case 13: // update
						// An update always downloads again, while an insert skips products already
						// stored.
						downloadProduct(productId);
						break;
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			case 3: 
				{
					// product features						
					switch(operationId) {
					case 11: // insert						
						saveProductFeatures(productId);
						
						break;
					case 12: // delete
						CatalogStorage.deleteFeatures(productId);
						break;
					case 13: // update
						saveProductFeatures(productId);
						break;
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			case 4: 
				{
					// image gallery					
					switch(operationId) {
					case 11: // insert						
						break;
					case 12: // delete
						CatalogStorage.deleteImageGallery(productId);
						break;
					case 13: // update
						break;
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			case 5: 
				{
					// specification					
					switch(operationId) {
					case 11: // insert						
						
						saveProductSpecs(productId);
						break;
					case 12: // delete				
						CatalogStorage.deleteSpecification(productId);
						break;
					case 13: // update
						saveProductSpecs(productId);
						break;
					case -1: // invalid operation
						// ignore these operations
						break;
					}
					
					break;
				}
			// Type 8 refreshes the city list whatever the operation is.
			case 8: 
				{
					saveCityList();
					break;
				}
			}
		}
	}

	private static void saveCityList() {
		String cities = ApiClient.getCityList();	
		if (cities != null) {
			try {
				CatalogStorage.saveCity(cities);
			} catch (Exception e) {
				// ignore
			}				
		}		
	}

	private void syncCategories(Vector categories) {
        // A failure fetching one category's subcategories skips only that category. A failure
        // inside one subcategory skips the rest of that subcategory's products. Either marks the
        // sync incomplete, so the version is not saved and the next start downloads again. Top-level
        // categories are saved under "root", subcategories under the parent category's name, and
        // products under the subcategory's name.
        for (int index = 0; index < categories.size(); index++) {
        	Category category = (Category)(categories.elementAt(index));
        	saveCategory(category.toTable(), "root");
        	
        	try {	
	        	Vector subCategories = ApiClient.getInstance().getSubCategories(category.getId());
	        	for (int index2 = 0; index2 < subCategories.size(); index2++) {
	        		CategoryItem subCategory = (CategoryItem)(subCategories.elementAt(index2));
	        		saveCategory(subCategory.toTable(), category.getName());
	        		try {
	        			ProductList products = AppController.fetchProduct(subCategory.getCategoryId());
	        			if (products != null) {
	        			Vector productList		= products.getProducts();  		

	        			if (productList != null) {
	        				for (int index3 = 0; index3 < productList.size(); index3++) {
	        					Product currentProduct = (Product)(productList.elementAt(index3));
	        					CatalogStorage.saveProduct(currentProduct, subCategory.getCategoryName());
	        					// download product image.
	        					ImageDownloader downloader = new ImageDownloader();
	        					downloader.downloadImage(currentProduct.getImageUrl());
	        					
	        					downloadProduct(currentProduct.getProductId());
	        				}
	        			}
	        			}
	        			
	        		} catch (Exception e) {
	        			incomplete = true;
	        			continue;
	        			// ignore
	        		}
	        	}
        	} catch (Exception e) {
        		incomplete = true;
        		continue;
        	}
        }
    }
	
	private void downloadProduct(String productId)
	{
		System.out.println("Downloading product: " + productId);
		// Each storage save swallows its own failure, so a failed step does not stop the later
		// ones.
		saveProductSpecs(productId);
		
		saveProductFeatures(productId);
		
		String whyBuy = ApiClient.getWhyBrand(productId);
		
		if (whyBuy != null) {
			try {
				CatalogStorage.saveWhyUs(productId, whyBuy);
			} catch(Exception e) {
				// self-recovering
			}
		}		
		
		// images
		String productImages = ApiClient.getProductImages(productId);
		if (productImages != null) {
			try {
				Vector imageList;					
				imageList = ProductImageParser.parseProductImages(new JsonObject(productImages));
				if (imageList != null) {
					StringBuffer description = new StringBuffer();
					for (int subIndex = 0; subIndex < imageList.size(); subIndex++) {
						ImageData imageData = (ImageData)(imageList.elementAt(subIndex));
						String name = imageData.getName();
						String desc = imageData.getDescription();
						String imgLink = imageData.getImageLink();
						if (name == null || name.length() == 0) {
							name = "N/A";
						}
						
						if (desc == null || desc.length() == 0) {
							desc = "N/A";
						}
						
						// An image without a link has nothing to show.
						if (imgLink == null || imgLink.length() == 0) {
							continue;
						}

						// Each image adds "name,description,link|". Two images give
						// "a,N/A,x.png|b,d,y.png|". No field is left empty, because the reader
						// skips empty fields; a missing name or description becomes "N/A".
						description.append(name + "," + desc + "," + imgLink);
						description.append("|");
						
						// download image file.
						ImageDownloader downloader = new ImageDownloader();
						downloader.downloadImage(imgLink);						
					}
					CatalogStorage.saveImageGallery(productId, description.toString());
				}
			} catch (Exception e) {
				// self recovering.
			}
		}		
	}

	private static void saveProductFeatures(String productId) {
		String whatYoullGetFromStore = ApiClient.getProductFeature(productId);
		if(whatYoullGetFromStore!=null) {
			try {
				CatalogStorage.saveFeatures(productId, whatYoullGetFromStore);
			} catch(Exception e){
				//self recovering.
			}
		}			
	}

	private static void saveProductSpecs(String productId) {
		String specs = ApiClient.getProductSpecification(productId);
		if (specs != null) {
			try {
				CatalogStorage.saveSpecification(productId, specs);
			} catch (Exception e) {
				// self-recovering.
			}
		}		
	}
	
	private static void saveCategory(Hashtable table, String parent) {
		String categoryName = (String)(table.get("name"));
		String categoryId = (String)(table.get("id"));
		String description = (String)(table.get("description"));
		String imageUrl = (String)(table.get("image"));
		// Without a name and an id nothing is saved and no image is downloaded. A missing
		// description is stored as an empty string.
		if ((categoryName == null) || (categoryId == null)) {
			return;
		}
		
		if (description == null) {
			description = "";
		}
		
		try {
			CatalogStorage.saveCategory(categoryName, categoryId, description, imageUrl, parent);
		} catch(Exception e){
			// self-recovering.
		}
		
		// Download the image url to local file
		ImageDownloader downloader = new ImageDownloader();
		downloader.downloadImage(imageUrl);		
	}
}
