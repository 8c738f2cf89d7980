/*
 * Static helpers grouped in one companion: key derivation and AES-CBC decryption, task submission
 * and blocking await, content-provider queries, image-header probing over a marked stream,
 * trace-state lookup, coroutine start-up, integer range helpers and queued data upload. The key
 * path runs createAesKey, which uses shiftBytes and xorBytes to build a password, then decryptAes
 * with the resulting key. The two content queries share closeQuietly for cursor cleanup.
 * isTraceEnabled caches its reflective lookup in the two mutable companion fields, so the first
 * successful lookup decides later calls.
 */
package app.util

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import app.popup.AppUtils2
import callbacks.ViewCallback
import com.blankj.utilcode.util.Utils
import com.zendetor.job.utils.LogUtils
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.huawei.hmf.tasks.CallbackRunnable
import com.huawei.hmf.tasks.CompletableTask
import com.huawei.hmf.tasks.Task
import com.huawei.hmf.tasks.TaskCompletionSource
import com.huawei.hmf.tasks.TaskExecutors
import com.huawei.hmf.tasks.TaskRunnable
import com.xiaomi.push.J0_2
import com.xiaomi.push.P1_2
import com.bumptech.glide.load.ImageHeaderParser
import keys.AesKeyData
import keys.HexCodec
import platform.SdkVersionHolder
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import throwables.SuppressedMethodHolder
import tinydata.TinyDataClient
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

abstract class AppUtils : ViewCallback {
    override fun bindView(view: View?) {
        // no-op
    }

    override fun reset() {
        // no-op
    }

    companion object {
        /**
         * Holds the TRACE_TAG_APP value that isTraceEnabled reads by reflection; it stays 0 until
         * that lookup succeeds.
         */
        @JvmField
        var traceTagApp: Long = 0

        /**
         * Cached reflective handle for Trace.isTagEnabled; while it is null, isTraceEnabled tries
         * Trace.isEnabled first.
         */
        @JvmField
        var isTagEnabledMethod: Method? = null

        @JvmStatic
        fun getVersionName(str: String?): String? {
            // Returns an empty string, not null, when there is no application context; any lookup
            // failure also ends in "".
            val context = Utils.getApp() ?: return ""
            return try {
                // A null package name makes str!! throw inside the try, so the generic Exception
                // branch logs it and returns "".
                context.packageManager.getPackageInfo(str!!, 0).versionName
            } catch (e2: PackageManager.NameNotFoundException) {
                LogUtils.e("getVersion NameNotFoundException : " + e2.message)
                ""
            } catch (e3: Exception) {
                LogUtils.e("getVersion: " + e3.message)
                ""
            } catch (th: Throwable) {
                LogUtils.e("throwable")
                ""
            }
        }

        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun createAesKey(keyData: AesKeyData): SecretKeySpec {
            // Every validation failure throws the same IllegalArgumentException, so callers cannot
            // tell which field was rejected.
            return keyData.let { data ->
                val partA = data.part1
                if (TextUtils.isEmpty(partA)) {
                    throw IllegalArgumentException("invalid data for generating the key.")
                } else {
                    val partB = data.part2
                    if (TextUtils.isEmpty(partB)) {
                        throw IllegalArgumentException("invalid data for generating the key.")
                    } else {
                        val partC = data.part3
                        if (TextUtils.isEmpty(partC)) {
                            throw IllegalArgumentException("invalid data for generating the key.")
                        } else {
                            val salt = data.salt
                            // Each hex part must be keyLength*2 characters, i.e. keyLength bytes;
                            // with keyLength 16 the parts are 32 hex characters each, and the
                            // derived key is 16*8 = 128 bits.
                            if (TextUtils.isEmpty(salt) || partA.length != partB.length || partB.length != partC.length || partC.length != data.keyLength * 2 || data.iterationCount < 0) {
                                throw IllegalArgumentException("invalid data for generating the key.")
                            } else {
                                val algorithm = data.algorithm
                                if (TextUtils.isEmpty(algorithm)) {
                                    throw IllegalArgumentException("invalid data for generating the key.")
                                } else {
                                    Log.d("AGC_Keys", "build aes key, iterationCount:" + data.iterationCount)
                                    // The password is derived from the three parts by shifting and XOR-ing them
                                    val decodedA = HexCodec.decode(partA)
                                    val decodedB = HexCodec.decode(partB)
                                    val decodedC = HexCodec.decode(partC)
                                    // A negative count shifts left, so a byte 0x0F becomes 0xF0
                                    // after truncation back to a byte.
                                    shiftBytes(decodedA, -4)
                                    val intermediate = xorBytes(decodedA, decodedB)
                                    // The right shift is on the sign-extended int, so a byte 0x80
                                    // (-128) becomes -2, i.e. 0xFE, not 0x02.
                                    shiftBytes(intermediate, 6)
                                    // The XOR result is hex-encoded and the hex text, not the raw
                                    // bytes, becomes the PBE password characters.
                                    val keyStr = AppUtils2.bytesToHex(xorBytes(intermediate, decodedC))
                                    val keySpec = PBEKeySpec(
                                        keyStr.toCharArray(),
                                        HexCodec.decode(salt),
                                        data.iterationCount,
                                        data.keyLength * 8
                                    )
                                    val token = SecretKeyFactory.getInstance(algorithm).generateSecret(keySpec)
                                    Log.d("AGC_Keys", "build aes key end")
                                    // Only the derived bytes are kept, re-wrapped as an AES key
                                    // regardless of the factory's own algorithm name.
                                    SecretKeySpec(token.encoded, "AES")
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun shiftBytes(bArr: ByteArray, i2: Int) {
            // Works in place on the caller's array; each byte is widened to Int, shifted, then
            // truncated back to its low 8 bits.
            bArr.indices.forEach { i3 ->
                bArr[i3] = if (i2 >= 0) {
                    (bArr[i3].toInt() shr i2).toByte()
                } else {
                    (bArr[i3].toInt() shl (-i2)).toByte()
                }
            }
        }

        @JvmStatic
        @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            NoSuchAlgorithmException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class,
            NoSuchPaddingException::class
        )
        /**
         * Expected layout: one leading byte that is skipped, a 16-byte IV at positions 1 to 16,
         * then the ciphertext from position 17 to the end.
         */
        fun decryptAes(secretKeySpec: SecretKeySpec?, bArr: ByteArray): ByteArray? {
            if (secretKeySpec == null) {
                throw NullPointerException("key or cipherText must not be null.")
            }
            val copyOfRange = bArr.copyOfRange(1, 17)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec, IvParameterSpec(copyOfRange))
            // For a 49-byte input the offset is 16+1 = 17 and the length is 49-16-1 = 32 bytes of
            // ciphertext.
            return cipher.doFinal(bArr, copyOfRange.size + 1, (bArr.size - copyOfRange.size) - 1)
        }

        @JvmStatic
        fun xorBytes(bArr: ByteArray, bArr2: ByteArray): ByteArray {
            if (bArr.size != bArr2.size) {
                throw IllegalArgumentException("left and right must be the same length.")
            }
            // Builds a new array and leaves both inputs unchanged, unlike shiftBytes.
            return ByteArray(bArr.size).apply {
                for (i2 in bArr.indices) {
                    this[i2] = (bArr[i2].toInt() xor bArr2[i2].toInt()).toByte()
                }
            }
        }

        @JvmStatic
        fun addSuppressedException(th: Throwable, th2: Throwable) {
            // Throwable.addSuppressed rejects suppressing an exception into itself, so identical
            // arguments are ignored.
            if (th !== th2) {
                val sdkVersion = SdkVersionHolder.sdkVersion
                // Below SDK 19 the suppression goes through the reflective holder, and if that
                // holder is null nothing is recorded; an unknown (null) SDK version takes the
                // direct call.
                if (sdkVersion != null && sdkVersion < 19) {
                    SuppressedMethodHolder.addSuppressedMethod?.invoke(th, th2)
                    return
                }
                th.addSuppressed(th2)
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class, ExecutionException::class)
        fun <TResult> awaitTask(task: Task<TResult>): TResult? {
            // Blocking the main looper on a latch could freeze the UI, so the call is refused
            // there.
            if (Looper.myLooper() === Looper.getMainLooper()) {
                throw IllegalStateException("await must not be called on the UI thread")
            }
            val task2 = task as CompletableTask<TResult>
            // The completion flag is read under the task's own lock before deciding whether to
            // wait.
            val isComplete = synchronized(task2.lock) { task2.complete }
            if (isComplete) {
                // A finished but failed task surfaces its stored exception wrapped in
                // ExecutionException.
                return if (task.isSuccessful) task.result else throw ExecutionException(task.exception)
            } else {
                // Both listeners count down the latch once the task finishes
                val latchListener = J0_2(15)
                val executors = TaskExecutors.instance
                // Both callbacks post through the listener executor and share one latch listener;
                // the trailing 1 and 0 select different callback kinds.
                task2.addListener(CallbackRunnable<TResult?>(executors.listenerExecutor, latchListener, 1))
                task2.addListener(CallbackRunnable<TResult?>(executors.listenerExecutor, latchListener, 0))
                (latchListener.b as CountDownLatch).await()
                // After the latch is released the task is finished, so the same success or failure
                // mapping as the fast path applies.
                return if (task.isSuccessful) task.result else throw ExecutionException(task.exception)
            }
        }

        @JvmStatic
        fun <TResult> submitTask(callable: Callable<TResult>): CompletableTask<TResult> {
            val background = TaskExecutors.instance.background
            val completionSource = TaskCompletionSource<TResult>()
            try {
                // The callable runs on the background executor and reports its outcome through
                // completionSource.
                background.execute(TaskRunnable(23, completionSource, callable))
            } catch (e: Exception) {
                // If the executor refuses the work, the returned task fails with that exception
                // instead of the call throwing.
                completionSource.setException(e)
            }
            return completionSource.task
        }

        /**
         * Example: clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0; the lower bound is checked
         * first, so it wins when i2 > i3.
         */
        @JvmStatic
        fun clamp(i: Int, i2: Int, i3: Int): Int = if (i < i2) i2 else if (i > i3) i3 else i

        @JvmStatic
        fun closeQuietly(closeable: Cursor?) {
            // Runtime exceptions from close are rethrown; only checked exceptions are swallowed.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        }

        @JvmStatic
        fun documentExists(context: Context?, uri: Uri?): Boolean {
            // A null context throws here, outside the try, so it is not turned into false.
            val contentResolver = context?.contentResolver!!
            var cursor: Cursor? = null
            return try {
                // Only the document_id column is asked for; a matching row count above zero means
                // the document is present.
                cursor = contentResolver.query(uri!!, arrayOf("document_id"), null, null, null)
                cursor!!.count > 0
            } catch (e: Exception) {
                Log.w("DocumentFile", "Failed query: $e")
                // Any failure in the query, including a null uri or null cursor, reports the
                // document as absent.
                false
            } finally {
                // Runs on every path, so the cursor is closed whether the count succeeded or not.
                closeQuietly(cursor)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun findParserIndex(arrayPool: ArrayPool, inputStream: InputStream?, list: ArrayList<ImageHeaderParser>): Int {
            // Despite the name, the result is the first orientation value a parser reports, or -1
            // if there is no stream or no parser recognises it.
            val inputStream2 = inputStream ?: return -1
            // Streams without mark support are wrapped in a pooled buffered stream so they can be
            // rewound between parsers.
            val inputStream3 =
                if (inputStream2.markSupported()) inputStream2 else RecyclableBufferedInputStream(
                    inputStream2,
                    arrayPool
                )
            // 5242880 bytes is 5 MiB; a parser reading past that limit would make reset fail.
            inputStream3.mark(5242880)
            for (imageParser in list) {
                try {
                    val parse = imageParser.getOrientation(inputStream3, arrayPool)
                    if (parse != -1) {
                        return parse
                    }
                } finally {
                    // Rewinds after every parser, including one that threw, so each parser reads
                    // from the start of the header.
                    inputStream3.reset()
                }
            }
            return -1
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getImageType(
            byteArrayPool: ArrayPool,
            inputStream: InputStream?,
            list: ArrayList<ImageHeaderParser>
        ): ImageType {
            // Same probing scheme as findParserIndex, but it asks each parser for a type and stops
            // at the first one other than UNKNOWN.
            val inputStream2 = inputStream ?: return ImageType.UNKNOWN
            val inputStream3 =
                if (inputStream2.markSupported()) inputStream2 else RecyclableBufferedInputStream(
                    inputStream2,
                    byteArrayPool
                )
            inputStream3.mark(5242880)
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val type = try {
                    iterator.next().getType(inputStream3)
                } finally {
                    // The reset happens before the type is checked, so the stream is rewound even
                    // when a type is returned.
                    inputStream3.reset()
                }
                if (type != ImageType.UNKNOWN) {
                    return type
                }
            }
            return ImageType.UNKNOWN
        }

        @JvmStatic
        fun isTraceEnabled(): Boolean {
            try {
                // Trace.isEnabled is tried only while no reflective handle is cached; on platforms
                // without it the errors below fall through to reflection.
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (ignored: NoSuchMethodError) {
            } catch (ignored: NoClassDefFoundError) {
            }
            return try {
                if (isTagEnabledMethod == null) {
                    // The reflective lookup runs once; on success both companion fields are filled
                    // and later calls reuse them.
                    val traceClass = Trace::class.java
                    val traceTagAppField = traceClass.getField("TRACE_TAG_APP")
                    traceTagApp = traceTagAppField.getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                // The cached tag is passed to isTagEnabled on each call.
                val res = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
                res
            } catch (e: Exception) {
                // Errors thrown by isTagEnabled itself are unwrapped and rethrown instead of being
                // reported as false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                // Lookup failures such as a missing field or method are logged at verbose level
                // and treated as tracing off.
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                false
            }
        }

        @JvmStatic
        fun queryColumnString(context: Context?, uri: Uri?, columnName: String?): String? {
            // As in documentExists, a null context throws before the try.
            val contentResolver = context?.contentResolver!!
            var cursor: Cursor? = null
            return try {
                try {
                    cursor = contentResolver.query(uri!!, arrayOf(columnName), null, null, null)
                    // Only the first row's single column is read; an empty result or a SQL null
                    // both give null.
                    if (cursor!!.moveToFirst() && !cursor.isNull(0)) {
                        cursor.getString(0)
                    } else null
                } catch (e: Exception) {
                    Log.w("DocumentFile", "Failed query: $e")
                    null
                }
            } finally {
                // The outer finally closes the cursor even when the inner catch has already
                // produced null.
                closeQuietly(cursor)
            }
        }

        @JvmStatic
        fun <T> startCoroutine(
            coroutineBody: suspend Continuation<T>.() -> T,
            receiver: Continuation<T>,
            completion: Continuation<T>
        ) {
            try {
                // The body gets receiver as its receiver and reports its final value to
                // completion.
                val create = coroutineBody.createCoroutineUnintercepted(receiver, completion)
                // Resuming with Unit starts the body on the dispatcher chosen by completion's
                // context interceptor.
                create.intercepted().resumeWith(Result.success(Unit))
            } catch (th: Throwable) {
                // A failure while starting is reported to completion and also rethrown to the
                // caller.
                completion.resumeWith(Result.failure(th))
                throw th
            }
        }

        @JvmStatic
        fun stepProgression(intProgression: IntProgression, i: Int): IntProgression {
            // The new step keeps the original direction: for 10 downTo 1 with i = 3 it is -3,
            // giving 10, 7, 4, 1.
            val step = if (intProgression.step <= 0) -i else i
            // i must be positive even for descending progressions; the sign comes only from the
            // original step.
            if (i > 0) return IntProgression.fromClosedRange(
                intProgression.first,
                intProgression.last,
                step
            ) else throw IllegalArgumentException("Step must be positive, was: $i.")
        }

        /**
         * Builds an end-exclusive range: createIntRange(0, 3) is 0..2, and when i2 is
         * Int.MIN_VALUE, i2 - 1 would overflow, so EMPTY is returned.
         */
        @JvmStatic
        fun createIntRange(i: Int, i2: Int): IntRange = if (i2 > Int.MIN_VALUE) IntRange(i, i2 - 1) else IntRange.EMPTY

        @JvmStatic
        fun uploadTinyData(context: Context?, tinyDataItem: P1_2) {
            LogUtils.i("MiTinyDataClient.upload " + tinyDataItem.f)
            val client = TinyDataClient.getInstance()
            val context2 = client.context
            // The client takes the first non-null context it sees, creates its storage from it and
            // dispatches the pending-init event once.
            if (context2 == null && context != null) {
                client.context = context
                client.storage = TinyDataClient.createStorage(context)
                client.dispatch("com.xiaomi.xmpushsdk.tinydataPending.init")
            } else if (context2 == null) {
                // Without any context the item is still passed to upload below; only the missing
                // setup is logged.
                LogUtils.d("context is null, MiTinyDataClientImp.init() failed.")
            }
            // The singleton is fetched again, so the upload uses the same instance configured
            // above.
            TinyDataClient.getInstance().upload(tinyDataItem)
        }
    }
}
