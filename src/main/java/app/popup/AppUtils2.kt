/*
 * Collects static helpers, all in the companion object, for package queries, APK installs, push
 * message conversion, text and canvas tweaks, and content lookups. The package helpers ask
 * PackageManager and turn a missing package into 0, null or false instead of throwing.
 * buildPushMessage and parseMessage work as a pair around g2_2. The first serializes a t2_2
 * through I2_2.i, may encrypt the bytes, and fills the message fields. The second may decrypt the
 * body, picks an empty t2_2 subtype from the message type, and hands it to I2_2.g with the bytes.
 * setCanvasZOrder uses reflective Canvas handles held in shared fields, which loadBarrierMethods
 * must fill before they are read.
 */
package app.popup


import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider

import androidx.core.graphics.ColorUtils
import androidx.core.util.Preconditions
import androidx.core.widget.TextViewCompat
import com.zendetor.job.utils.LogUtils
import com.google.android.material.resources.MaterialAttributes

import com.lxj.xpopup.core.BasePopupView
import com.xiaomi.push.A
import com.xiaomi.push.I2_2
import com.xiaomi.push.L1_2
import com.xiaomi.push.Z1_2
import com.xiaomi.push.a2_2
import com.xiaomi.push.b2
import com.xiaomi.push.f2_2
import com.xiaomi.push.g0_2
import com.xiaomi.push.g2_2
import com.xiaomi.push.j2_2
import com.xiaomi.push.l2_2
import com.xiaomi.push.m2_2
import com.xiaomi.push.n2
import com.xiaomi.push.p2_2
import com.xiaomi.push.r2_2
import com.xiaomi.push.s2_2
import com.xiaomi.push.t2_2
import com.xiaomi.push.v2_2

import java.io.File
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.abs


import pushsdk.AssemblePushHelper
import pushsdk.AssemblePushType
import pushsdk.ClientInfo
import pushsdk.DecryptException
import pushsdk.PushActionSwitchMap
import pushsdk.PushAppInfo

import result.Failure

import androidx.core.text.PrecomputedTextCompat

class AppUtils2(
  @JvmField val popupView: BasePopupView,
  @JvmField val adapter: ListPopupAdapter,
  @JvmField val type: Int
) {

  companion object{
    @JvmStatic
    fun getVersionCode(
      context: Context,
      packageName: String
    ): Int {
      // Any exception, including an unknown package, is logged and becomes 0. Callers therefore
      // cannot tell a missing package from a real version code of 0.
      try {
        val packageInfo =
          context.packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionCode
      } catch (e: Exception) {
        LogUtils.e("getVersionCode--Exception:" + e.message)
      }
      return 0
    }

    @JvmStatic
    fun getVersionName(
      context: Context,
      packageName: String
    ): String? {
      // Returns null when the lookup throws. versionName itself can also be null for a package
      // that declares none.
      try {
        val packageInfo =
          context.packageManager.getPackageInfo(packageName, 0)
        return packageInfo.versionName
      } catch (e: Exception) {
        LogUtils.e("getVersionName--Exception:" + e.message)
      }
      return null
    }

    /**
     * 安装apk
     *
     */
    @JvmStatic
    fun installApk(
      context: ContextWrapper, authority: String,
      apkFile: File
    ) {
      // NEW_TASK is required because startActivity is called on a ContextWrapper that need not be
      // an activity.
      val intent = Intent(Intent.ACTION_VIEW)
      intent.action = Intent.ACTION_VIEW
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      intent.addCategory(Intent.CATEGORY_DEFAULT)
      // getUriForFile throws IllegalArgumentException unless the authority matches a FileProvider
      // declared in the manifest and the file lies under one of its configured paths.
      val uri: Uri = FileProvider.getUriForFile(
        context, authority,
        apkFile
      )
      // Without read permission on the content URI, the installer that receives the intent could
      // not open the archive.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      val type = "application/vnd.android.package-archive"
      intent.setDataAndType(uri, type)
      context.startActivity(intent)
    }

    @JvmStatic
    fun isPackageExist(context: Context, packageName: String): Boolean {
      // Presence is decided only by whether NameNotFoundException is thrown. GET_ACTIVITIES only
      // adds activity data to a result that is discarded, and other exceptions propagate.
      try {
        context.packageManager.getPackageInfo(
          packageName,
          PackageManager.GET_ACTIVITIES
        )
      } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.i("isExistPackage NameNotFoundException:" + e.message)
        return false
      }
      return true
    }

    /**
     * 从AndroidManifest.xml的metadata中获取是否支持推送的标签
     */
    @JvmStatic
    fun isSupportPush(context: Context, packageName: String, key: String?): Boolean {
      // Returns true only when the application's manifest meta-data holds key as a boolean true. A
      // missing bundle, a missing key, a non-boolean value or an unknown package all give false,
      // because Bundle.getBoolean falls back to the default.
      var pushMetaDatas: Bundle? = null
      try {
        val packageManager: PackageManager = context.packageManager
        val androidManifestInfo = packageManager.getApplicationInfo(
          packageName,
          PackageManager.GET_META_DATA
        )
        if (androidManifestInfo != null) {
          pushMetaDatas = androidManifestInfo.metaData
        }
        val isSupport =
          pushMetaDatas != null && pushMetaDatas.getBoolean(key, false)
        return isSupport
      } catch (e: PackageManager.NameNotFoundException) {
        LogUtils.i("isSupportPush NameNotFoundException:" + e.message)
      }
      return false
    }

    @JvmStatic
    @Throws(v2_2::class, DecryptException::class)
    fun parseMessage(context: Context, message: g2_2): t2_2? {
      // Both variables stay null until a branch sets them. thriftObject stays null when the
      // message type matches no case.
      var payloadBytes: ByteArray? = null
      var thriftObject: t2_2? = null
      // When message.a_10 is set, the body goes through decryption first. Otherwise message.c() is
      // used unchanged.
      if (message.a_10) {
        val pushType = AssemblePushType.ASSEMBLE_PUSH_FCM
        val messageType = message.a_5
        // The FCM key is tried only when the a_9 map's assemble_push_type equals FCM ignoring
        // case, so fcm or Fcm also match. A missing map or entry skips it.
        val isFcm = messageType != null && messageType.a_9 != null && "FCM".equals(
            messageType.a_9["assemble_push_type"],
            ignoreCase = true
          )
        val fcmKey = if (isFcm) {
          g0_2.q(AssemblePushHelper.getPushSecret(context, pushType, false))
        } else {
          null
        }
        // without a usable FCM key the registration secret is used
        val key = fcmKey ?: A.a((PushAppInfo.get(context).clientInfo as ClientInfo).regSecret)
        // Any exception from I2_2.j is rethrown as DecryptException with the cause kept, so
        // callers handle a single exception type for a failed body.
        try {
          payloadBytes = I2_2.j(key, message.c())
        } catch (e: Exception) {
          throw DecryptException("the aes decrypt failed.", e)
        }
      } else {
        payloadBytes = message.c()
      }
      val type = message.a
      val rawID = message.b_4
      // The switch map turns the L1_2 ordinal into a case number, and cases 7 and 10 both yield
      // f2_2. Case 9 picks j2_2 when message.b_4 is true; otherwise it builds a b2 and calls a()
      // on it before use. An unmapped type leaves thriftObject null, so null is returned.
      when (PushActionSwitchMap.`$SwitchMap$com$xiaomi$push$L1_2`[type.ordinal]) {
        1 -> thriftObject = l2_2()
        2 -> thriftObject = r2_2()
        3 -> thriftObject = p2_2()
        4 -> thriftObject = s2_2()
        5 -> thriftObject = n2()
        6 -> thriftObject = a2_2()
        7 -> thriftObject = f2_2()
        8 -> thriftObject = m2_2()
        9 -> if (rawID) {
          thriftObject = j2_2()
        } else {
          val callerMessage = b2()
          callerMessage.a()
          thriftObject = callerMessage
        }
        10 -> thriftObject = f2_2()
        else -> {}
      }
      if (thriftObject != null) {
        // Skipped when no case matched, so I2_2.g is only ever given a non-null object.
        I2_2.g(thriftObject, payloadBytes)
      }
      return thriftObject
    }

    @JvmStatic
    fun toLongArray(data: Serializable?): LongArray? {
      val value: Any? = data
      if (value is IntArray) {
        val ints = value as IntArray
        val longs = LongArray(ints.size)
        for (i in longs.indices) {
          longs[i] = ints[i].toLong()
        }
        return longs
      }
      return if (value is LongArray) {
        value
      } else null
    }

    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
      val hex = StringBuilder(bytes.size * 2)
      // %02x formats a Byte as its unsigned value, so each byte gives exactly two lowercase
      // digits, e.g. -1 gives ff and 10 gives 0a. An empty array gives an empty string.
      for (b in bytes) hex.append(String.format("%02x", b))
      return hex.toString()
    }

    @JvmStatic
    fun blendColor(topColor: Int, topAlpha: Float, bottomColor: Int): Int {
      // topAlpha scales the top colour's own alpha before compositing over bottomColor, e.g. alpha
      // 200 with topAlpha 0.5 becomes 100. A topAlpha outside 0..1 can push the value outside
      // 0..255, which setAlphaComponent rejects with IllegalArgumentException.
      val alphaTop = Color.alpha(topColor)
      val a: Int = Math.round(alphaTop * topAlpha)
      val newTop = ColorUtils.setAlphaComponent(topColor, a)
      return ColorUtils.compositeColors(newTop, bottomColor)
    }

    @JvmStatic
    fun resolveAttribute(attr: Int, view: View): Int {
      // Resolves the attribute from the view's context theme. It throws when the theme lacks the
      // attribute, naming the view's canonical class in the message.
      return MaterialAttributes.resolveOrThrow(view.context, attr, view.javaClass.canonicalName)
    }

    @JvmStatic
    fun findParentView(
      info: EditorInfo,
      ic: InputConnection?,
      editText: TextView?
    ) {
      if (ic != null && info.hintText == null) {
        var parent = editText!!.getParent()
        while (parent is View) {
          parent = parent.parent
        }
      }
    }

    @JvmStatic
    fun parseIntOrDefault(value: String?): Int {
      // Null, empty or non-numeric text and values outside Int range all give -1, as does " 5"
      // because toInt does not trim. A result of -1 cannot be told apart from a parsed "-1".
      if (!TextUtils.isEmpty(value)) {
        try {
          return value!!.toInt()
        } catch (e: NumberFormatException) {
          LogUtils.i("parseInt--NumberFormatException" + e.message)
        }
      }
      return -1
    }

    @JvmStatic
    fun throwOnFailure(result: Any?) {
      // Only a Failure causes a throw. Any other value, including null, passes through silently.
      if (result is Failure) throw result.exception
    }

    @JvmStatic
    fun wrapFailure(exception: Throwable): Failure = Failure(exception)


    /**
     * Names of Canvas methods looked up by reflection, used only below API 28.
     */
    private val INSERT_IN_ORDER_BARRIER_METHOD_NAME = "insertInorderBarrier"

    private val REORDER_BARRIER_METHOD_NAME = "insertReorderBarrier"

    /**
     * Both handles start null and are filled by loadBarrierMethods. A handle stays null when its
     * lookup fails.
     */
    @JvmField
    var inorderBarrierMethod: Method? = null

    @JvmField
    var reorderBarrierMethod: Method? = null

    /**
     * Set after the first lookup attempt whether or not it succeeded, so a failed lookup is never
     * retried.
     */
    @JvmField
    var barriersLoaded = false

    @JvmField
    var cachedMethod: Method? = null

    /**
     * Both lookups share one try, so if the reorder lookup throws, the in-order lookup is skipped
     * as well and both handles stay null.
     */
    private fun loadBarrierMethods() {
      if (!barriersLoaded) {
        try {
          reorderBarrierMethod = Canvas::class.java.getDeclaredMethod(REORDER_BARRIER_METHOD_NAME)
          reorderBarrierMethod?.setAccessible(true)
          inorderBarrierMethod =
            Canvas::class.java.getDeclaredMethod(INSERT_IN_ORDER_BARRIER_METHOD_NAME)
          inorderBarrierMethod?.setAccessible(true)
        } catch (ignore: NoSuchMethodException) {
        }
        barriersLoaded = true
      }
    }

    /**
     * Enables or disables z order for the given [Canvas].
     */
    @JvmStatic
    fun setCanvasZOrder(canvas: Canvas, zOrderEnabled: Boolean) {
      // API 29 and above use the public enableZ and disableZ. API 28 throws IllegalStateException,
      // and lower levels fall back to the reflective handles.
      val sdk = Build.VERSION.SDK_INT
      if (sdk >= 29) {
        if (zOrderEnabled) {
          canvas.enableZ()
        } else {
          canvas.disableZ()
        }
      } else if (sdk == 28) {
        throw IllegalStateException("This method doesn't work on Pie!")
      } else {
        // Must run before the handles are read, since they start null. A handle that was not found
        // makes the call do nothing.
        loadBarrierMethods()
        try {
          if (zOrderEnabled && reorderBarrierMethod != null) {
            reorderBarrierMethod?.invoke(canvas)
          }
          if (!zOrderEnabled && inorderBarrierMethod != null) {
            inorderBarrierMethod?.invoke(canvas)
          }
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
          throw RuntimeException(e.cause)
        }
      }
    }

    @JvmStatic
    fun setFirstBaselineToTop(textView: TextView, firstBaselineToTopHeight: Int) {
      // A negative height throws IllegalArgumentException before anything changes.
      Preconditions.checkArgumentNonnegative(firstBaselineToTopHeight)
      if (Build.VERSION.SDK_INT >= 28) {
        textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight)
      } else {
        // Below API 28 the effect is emulated with top padding. top (with font padding) or ascent
        // is negative, so height plus that value is the padding needed, e.g. height 40 and ascent
        // -28 give a top padding of 12.
        val fontMetrics: Paint.FontMetricsInt = textView.getPaint().getFontMetricsInt()
        val paddingTop: Int = fontMetrics
          .let {
            if(textView.getIncludeFontPadding()){
              return@let it.top
            }
            return@let fontMetrics.ascent
          }
        // When the height does not exceed the metric's magnitude, the existing top padding is left
        // as it is.
        if (firstBaselineToTopHeight > abs(paddingTop)) {
          textView.setPadding(
            textView.getPaddingLeft(),
            firstBaselineToTopHeight + paddingTop,
            textView.getPaddingRight(),
            textView.getPaddingBottom()
          )
        }
      }
    }

    @JvmStatic
    fun setLastBaselineToBottom(textView: TextView, lastBaselineToBottomHeight: Int) {
      Preconditions.checkArgumentNonnegative(lastBaselineToBottomHeight)
      // Bottom padding is height minus descent, or minus bottom when font padding is included.
      // Both are positive below the baseline, e.g. height 20 and descent 6 give 14. There is no
      // API branch here, so every version gets padding.
      val fontMetrics: Paint.FontMetricsInt = textView.getPaint().getFontMetricsInt()
      val paddingBottom = fontMetrics.let {
        if(textView.getIncludeFontPadding()) it.bottom else fontMetrics.descent
      }

      if (lastBaselineToBottomHeight > abs(paddingBottom)) {
        textView.setPadding(
          textView.getPaddingLeft(),
          textView.getPaddingTop(),
          textView.getPaddingRight(),
          lastBaselineToBottomHeight - paddingBottom
        )
      }
    }

    @JvmStatic
    fun codePointsToString(codePoints: IntArray): String {
      val builder = StringBuilder()
      // appendCodePoint writes a surrogate pair for supplementary code points, e.g. 0x1F600 adds
      // two chars. An invalid code point throws IllegalArgumentException.
      for (codePoint in codePoints) {
        builder.appendCodePoint(codePoint)
      }
      return builder.toString()
    }

    @JvmStatic
    fun getTextLayoutParams(
      appCompatTextView: AppCompatTextView
    ): PrecomputedTextCompat.Params {
      // From API 28 the view supplies its own metrics params. Below that, they are rebuilt from a
      // copy of its paint, its break strategy, its hyphenation frequency and a text direction
      // chosen below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return PrecomputedTextCompat.Params(appCompatTextView.getTextMetricsParams())
      }
      val paint = TextPaint(appCompatTextView.getPaint())
      val breakStrategy = appCompatTextView.getBreakStrategy()
      val hyphenationFrequency = appCompatTextView.getHyphenationFrequency()
      val textDirection: TextDirectionHeuristic =
        (if ((appCompatTextView.getTransformationMethod() is PasswordTransformationMethod)) {
          TextDirectionHeuristics.LTR
        } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
          ((appCompatTextView.getInputType() and InputType.TYPE_MASK_CLASS)
            == InputType.TYPE_CLASS_PHONE)
        ) {
          val digitString = DecimalFormatSymbols.getInstance(
            appCompatTextView.getTextLocale()
          ).getDigitStrings()[0]
          when (Character.getDirectionality(digitString.codePointAt(0)).toInt()) {
            Character.DIRECTIONALITY_RIGHT_TO_LEFT.toInt(), Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC.toInt() -> TextDirectionHeuristics.RTL
            else -> {
              TextDirectionHeuristics.LTR
            }
          }
        } else {
          // The view's textDirection maps to the matching heuristic. INHERIT and unknown values
          // fall back to first-strong, RTL or LTR according to the layout direction.
          val isRtl: Boolean = appCompatTextView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
          when (appCompatTextView.getTextDirection()) {
            TextView.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
            TextView.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
            TextView.TEXT_DIRECTION_FIRST_STRONG_LTR -> TextDirectionHeuristics.FIRSTSTRONG_LTR
            TextView.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
            TextView.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
            TextView.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
            TextView.TEXT_DIRECTION_INHERIT -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
            else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
          }
        })
      return PrecomputedTextCompat.Params.Builder(paint).setTextDirection(textDirection).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
    }

    @JvmStatic
    fun wrapActionModeCallback(callback: ActionMode.Callback, view: TextView) : ActionMode.Callback{
      return TextViewCompat.wrapCustomSelectionActionModeCallback(view, callback)!!
    }

    @JvmStatic
    fun setBundleClassLoader(bundle: Bundle?) {
      // Sets the loader used when the bundle later unparcels app classes. A null bundle is
      // ignored.
      bundle?.classLoader = AppUtils2::class.java.classLoader
    }

    @JvmStatic
    fun getDataColumn(
      context: Context,
      uri: Uri?,
      selection: String?,
      selectionArgs: Array<String?>?
    ): String {
      // Reads only the _data column of the first row. A null uri throws from !! because only
      // IllegalArgumentException is caught. No row, a null cell or a missing column
      // (getColumnIndexOrThrow throws) all give an empty string.
      var cursor: Cursor? = null
      val column = "_data"
      val projection: Array<String> = arrayOf(
        column
      )
      try {
        cursor = context.getContentResolver().query(uri!!, projection, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
          val columnIndex: Int = cursor.getColumnIndexOrThrow(column)
          return cursor.getString(columnIndex) ?: ""
        }
      } catch (e: IllegalArgumentException) {
        Locale.getDefault()
        Log.i("Luban", "getDataColumn: _data - [" +e.message+"]")
      } finally {
        // Runs on every path, including the return from inside the try, so the cursor is always
        // closed.
        if (cursor != null) cursor.close()
      }
      return ""
    }

    @JvmStatic
    fun buildPushMessage(
      context: Context, messageThrift: t2_2, l1: L1_2,
      isEncrypt: Boolean, pkg: String?, reg: String?, store: Boolean
    ): g2_2? {
      // A null result from I2_2.i ends the method before any message is created.
      val w_bytes = I2_2.i(messageThrift)
      if (null == w_bytes) {
        LogUtils.d("invoke convertThriftObjectToBytes method, return null.")
        return null
      }
      var payloadBytes = w_bytes
      val message = g2_2()

      // With isEncrypt, the payload is AES/CBC/PKCS5 encrypted using key bytes from A.a(regSecret)
      // and the IV in I2_2.d. An empty secret returns null instead.
      if (isEncrypt) {
        val secret = (PushAppInfo.get(context).clientInfo as ClientInfo).regSecret
        if (TextUtils.isEmpty(secret)) {
          LogUtils.d("regSecret is empty, return null")
          return null
        }
        val secretBytes = A.a(secret)
        try {
          val skeySpec = SecretKeySpec(secretBytes, "AES")
          val iv = IvParameterSpec(I2_2.d)
          val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
          cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv)
          payloadBytes = cipher.doFinal(payloadBytes)
        } catch (e: Exception) {
          LogUtils.e("encryption error. ")
        }
      }
      val metaInfo = Z1_2()
      metaInfo.a_6 = 5L
      metaInfo.a = "fakeid"
      // The remaining fields are copied from the arguments as given, with the payload wrapped in a
      // ByteBuffer without copying.
      message.a_6 = metaInfo
      message.a_8 = ByteBuffer.wrap(payloadBytes)
      message.a = l1
      message.g(store)
      message.b = pkg
      message.f(isEncrypt)
      message.a_7 = reg
      return message
    }
  }
}
