/*
 * Static entry points that translate blogs, categories, products, a single product and a page.
 * Each one checks AppConfig: LangShop comes first, then Weglot, and when neither is enabled the
 * callback gets false at once. For blogs, products, a product and a page, the LangShop branch also
 * just reports false, so only categories are sent to LangShop. The Weglot branches flatten each
 * object into TranslationItem entries tagged with the object's list position and a field key, send
 * them to the translate URL, and give a callback object the same item list and source objects.
 */
package app.misc;

import android.text.TextUtils;

import app.model.AppConfig;
import app.model.Blog;
import app.model.CategoryEntity;
import app.model.Page;
import app.model.Product;
import app.shopify.ResultCallback;
import app.translation.TranslationItem;

import com.belrito.BelritoApplication;

import io.swagger.client.model.CategoryDto;

import java.util.ArrayList;
import java.util.List;

public class TranslationTasks {

	/**
	 * callback must be an AppSessionHolder.BlogsCallback, because the LangShop and fallback
	 * branches cast it and any other type fails with ClassCastException.
	 */
	public static void translateBlogs(List<Blog> blogs, ResultCallback callback) {

		if (AppConfig.isLangShopEnabled()) {
			((AppSessionHolder.BlogsCallback) callback).onResult(false);
		} else if (AppConfig.isWeglotEnabled()) {
			ArrayList<TranslationItem> inputs = new java.util.ArrayList<>();
			// Example: blog A with a name and a description and blog B with only a name give items
			// (0, keyName), (0, keyDesc) and (1, keyName). Empty fields are skipped, so a blog may
			// add no item.
			for (int idx = 0; idx < blogs.size(); idx++) {
				Blog blog = blogs.get(idx);
				List<TranslationItem> blogItems = new java.util.ArrayList<>();
				if(!TextUtils.isEmpty(blog.getName())) {
					TranslationItem item = new TranslationItem();
					item.index = idx;
					item.key = "keyName";
					item.type = "blog";
					item.text = blog.getName();
					blogItems.add(item);
				}
				if(!TextUtils.isEmpty(blog.getDescription())) {
					TranslationItem item = new TranslationItem();
					item.index = idx;
					item.key = "keyDesc";
					item.type = "blog";
					item.text = blog.getDescription();
					blogItems.add(item);
				}
				inputs.addAll(blogItems);
			}
			String url = TranslationApi.buildTranslateUrl();
			// The request and BlogUpdateCallback share the same inputs list, and the callback also
			// receives the original blogs.
			TranslationApi.sendWeglotRequest(url, inputs, new BlogUpdateCallback(inputs, blogs, callback));
		} else {
			((AppSessionHolder.BlogsCallback) callback).onResult(false);
		}

	}

	/**
	 * In the LangShop branch, and when neither provider is on, callback must be an
	 * AppSessionHolder.CategoriesCallback, or the cast fails.
	 */
	public static void translateCategories(List<CategoryEntity> categories, ResultCallback callback) {
		if (AppConfig.isLangShopEnabled()) {
			long start = System.currentTimeMillis();

			// Without application-level categories nothing can be matched, so the callback gets
			// false and no request is made.
			if(BelritoApplication.instance.categories == null || BelritoApplication.instance.categories.size() <= 0) {
				((AppSessionHolder.CategoriesCallback) callback).onResult(false);
				return;
			}

			// Only categories whose id equals c() of some entry with non-empty b() text are kept.
			// The break stops at the first match, so each category is added at most once, in input
			// order.
			ArrayList<CategoryEntity> shopifyCategories = new ArrayList<>();
			for (CategoryEntity category : categories) {
				for (CategoryDto searchItem : BelritoApplication.instance.categories) {
					if (searchItem.b() != null && !TextUtils.isEmpty(searchItem.b().toString())) {
						if (searchItem.c().equals(category.getId())) {
							shopifyCategories.add(category);
							break;
						}
					}
				}
			}
			ArrayList<TranslationItem> items = TranslationApi.collectionItems(shopifyCategories);
			// The langshop.url system property overrides the default base, and /translate is
			// appended in both cases.
			String url = System.getProperty("langshop.url", "https://api.langshop.app") + "/translate";
			// start was taken before filtering and goes to TranslationTimer together with both the
			// filtered and the full category lists.
			TranslationApi.sendTranslationRequest(url, items, new TranslationTimer(items, shopifyCategories, categories, start, callback));
		} else if (AppConfig.isWeglotEnabled()) {
            // Weglot gets every category, with no filtering against the application categories.
            ArrayList<TranslationItem> items = TranslationApi.collectionItems(categories);
            String url = TranslationApi.buildTranslateUrl();
            TranslationApi.sendWeglotRequest(url, items, new ListKeyCallback(items, categories, callback));
        } else {
            ((AppSessionHolder.CategoriesCallback) callback).onResult(false);
        }
	}

	public static void translateProducts(List<Product> products, ResultCallback callback) {
		if (AppConfig.isLangShopEnabled()) {
			((AppSessionHolder.ProductsCallback) callback).onResult(false);
		} else if (AppConfig.isWeglotEnabled()) {
			ArrayList<TranslationItem> inputs = new java.util.ArrayList<>();
			for (int idx = 0; idx < products.size(); idx++) {
				Product product = products.get(idx);
				// Each product adds the items TranslationApi.productItems builds for its list
				// position.
				inputs.addAll(TranslationApi.productItems(product, idx));
			}
			String url = TranslationApi.buildTranslateUrl();
			TranslationApi.sendWeglotRequest(url, inputs, new ProductFieldUpdateCallback(inputs, products, callback));
		} else {
			((AppSessionHolder.ProductsCallback) callback).onResult(false);
		}

	}

	/**
	 * The callback is used without a cast, so any ResultCallback works here; the single product is
	 * indexed 0.
	 */
	public static void translateProduct(Product product, ResultCallback callback) {
		if (AppConfig.isLangShopEnabled()) {
			callback.onResult(false);
		} else if (AppConfig.isWeglotEnabled()) {
			ArrayList<TranslationItem> inputs = TranslationApi.productItems(product, 0);
			String url = TranslationApi.buildTranslateUrl();
			TranslationApi.sendWeglotRequest(url, inputs, new ProductUpdateCallback(inputs, product, callback));
		} else {
			callback.onResult(false);
		}
	}

	/**
	 * In the LangShop and fallback branches, callback must be a MainThreadPageCallback, or the
	 * cast fails.
	 */
	public static void translatePage(Page page, ResultCallback callback) {
		boolean shouldUseLangshop = AppConfig.isLangShopEnabled();
		if (shouldUseLangshop) {
			((MainThreadPageCallback) callback).onResult(false);
		} else if (AppConfig.isWeglotEnabled()) {
			ArrayList<TranslationItem> inputs = new java.util.ArrayList<>();
			List<TranslationItem> items = new java.util.ArrayList<>();
			if(!TextUtils.isEmpty(page.getName())) {
				TranslationItem item = new TranslationItem();
				item.index = 0;
				item.key = "keyName";
				item.type = "page";
				item.text = page.getName();
				items.add(item);
			}

			if(!TextUtils.isEmpty(page.getDescription())) {
				TranslationItem item = new TranslationItem();
				item.index = 0;
				item.key = "keyDesc";
				item.type = "page";
				item.text = page.getDescription();
				items.add(item);
			}
			// If both the name and the description are empty, the request is still sent, with an
			// empty list.
			inputs.addAll(items);

			String url = TranslationApi.buildTranslateUrl();
			TranslationApi.sendWeglotRequest(url, inputs, new PageUpdateCallback(inputs, page, callback));
		} else {
			((MainThreadPageCallback) callback).onResult(false);
		}
	}

}
