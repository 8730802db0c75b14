/*
 * Routes to category and product screens by handle, and launches the login and sign-up screens.
 * Each open method first looks the handle up locally. On a miss it shows a loading dialog and
 * hands the fetch to a loader, along with a DialogResultHandler that carries every original
 * argument. On a hit it starts the screen through Launcher. Login and sign-up start with the extra
 * from=loyalty and request codes 600 and 500, which callers match in onActivityResult.
 */
package app.misc

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import app.model.Product
import app.shopify.CheckoutHelper
import com.belrito.base.activity.CommonCategoryActivity
import com.belrito.base.activity.CommonLoginActivity
import com.belrito.base.activity.CommonSignUpActivity
import com.belrito.base.util.AppUtil
import app.misc.AppSessionHolder.findCategoryByHandle
import app.misc.AppSessionHolder.findProductByHandle
import io.realm.n0_2

/**
 * Navigation helpers for opening categories, products, and the login and sign-up screens.
 */
object ProductRouter {

  /**
   * Opens a category by handle, loading it by handle when it is not stored locally.
   */
  @JvmStatic
  fun openCategory(
    context: Activity,
    handle: String,
    url: String,
    failList: ArrayList<String>,
    webView: WebView?,
    showProgress: Boolean,
  ) {
    // A null result is the only thing that triggers a remote load; any category stored locally
    // opens immediately.
    val category = findCategoryByHandle(n0_2.b0(), handle)

    if (category == null) {
      val loadingDialog = AppUtil.createLoadingDialog(context)
      // The dialog is shown before the load starts and is passed to the handler. The trailing 1
      // here, against 0 in openProduct, is the only argument that tells the two handlers apart.
      loadingDialog.show()
      CheckoutHelper.loadCategoryByHandle(
        handle,
        DialogResultHandler(context, loadingDialog, handle, showProgress, failList, url, webView, 1)
      )
    } else {
      Launcher.startCategory(context, category.id)
      // When showProgress is true, the calling activity is finished after the new one starts, so
      // Back skips it.
      if (showProgress) context.finish()
    }
  }

  /**
   * Opens a product by handle, loading it by handle when it is not stored locally.
   */
  @JvmStatic
  fun openProduct(
    context: Activity,
    handle: String,
    url: String,
    failList: ArrayList<String>,
    webView: WebView?,
    showProgress: Boolean,
  ) {
    val product = findProductByHandle(n0_2.b0(), handle)

    if (product == null) {
      val loadingDialog: AlertDialog = AppUtil.createLoadingDialog(context)
      loadingDialog.show()
      app.shopify.StartupManager.loadProductByHandle(
        handle,
        DialogResultHandler(context, loadingDialog, handle, showProgress, failList, url, webView, 0)
      )
    } else {
      Launcher.startProduct(context, product)
      if (showProgress) context.finish()
    }
  }

  object Launcher {

    /**
     * Starts the category activity for the given category ID.
     */
    @JvmStatic
    fun startCategory(context: Context, categoryId: String) {
      val intent = Intent(context, CommonCategoryActivity::class.java)
      intent.putExtra("categoryId", categoryId)
      context.startActivity(intent)
    }

    /**
     * Starts the product-detail activity for the given product.
     */
    @JvmStatic
    fun startProduct(context: Context, product: Product) {
      // The product screen class is resolved at run time by the key productDetail, and only the
      // product id travels in the intent.
      val intent = Intent(
        context,
        AppUtil.getActivityClass("productDetail", true)
      )
      intent.putExtra("productId", product.getProductId())
      context.startActivity(intent)
    }
  }

  @JvmStatic
  fun openLogin(context: Activity) {
    val intent = Intent(context, CommonLoginActivity::class.java)
    intent.putExtra("from", "loyalty")
    context.startActivityForResult(intent, 600)
  }

  @JvmStatic
  fun openLoginFromFragment(context: androidx.fragment.app.Fragment) {
    // The fragment must be attached, because its context builds the intent. The result goes to the
    // fragment's onActivityResult with code 600.
    val intent = Intent(context.context, CommonLoginActivity::class.java)
    intent.putExtra("from", "loyalty")
    context.startActivityForResult(intent, 600)
  }

  @JvmStatic
  fun openSignUp(context: Activity) {
    val intent = Intent(context, CommonSignUpActivity::class.java)
    intent.putExtra("from", "loyalty")
    context.startActivityForResult(intent, 500)
  }

  @JvmStatic
  fun openSignUpFromFragment(context: androidx.fragment.app.Fragment) {
    val intent = Intent(context.context, CommonSignUpActivity::class.java)
    intent.putExtra("from", "loyalty")
    context.startActivityForResult(intent, 500)
  }
}
