/*
 * Implements many unrelated callback, factory and codec interfaces in one class, and its
 * constructor byte `variant` changes behaviour only in `encode`: the value 25 draws PDF417 symbols
 * and every other value draws QR codes. Most chat-cell, playback and lifecycle callbacks ignore
 * their arguments and return fixed defaults. The other members are standalone helpers: a
 * suspend-style runner that runs a list of actions and gathers their failures, protobuf-lite
 * serialization and unknown-field parsing, conversion between ASCII and status codes, a plain HTTP
 * GET, and bit-matrix helpers that `encode` uses to pad, flip and rotate the PDF417 image. Apart
 * from `variant`, no instance state is shared between methods, so they can be called in any order.
 */
package unnamed

import android.content.Context
import android.graphics.RectF
import android.text.style.CharacterStyle
import android.view.View
import org.telegram.tgnet.TLObject
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_iv
import org.telegram.tgnet.tl.TL_keyboard
import org.telegram.tgnet.tl.TL_stories
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Collections
import java.util.EnumMap

/**
 * Every shared instance in the companion is built from a literal variant. Only `encode` reads it,
 * to choose between the PDF417 and QR paths.
 */
class FormatWriter(
    @JvmField val variant: Byte
) : MessageCellDelegate, MatrixEncoder, PayloadSerializer, StatusMarshaller, OpenHelperFactory, BufferWriter, ItemPolicy, ViewModelFactory,
    ClockSource, ValueSupplier, ChatListener, InstanceFactory, EncoderConfig {

    /**
     * Like most chat-cell callbacks in this class, this one ignores its arguments and changes no
     * state, so calling it has no effect.
     */
    override fun didPressUserAvatar(cell: MessageCell, user: TLRPC.User, x: Float, y: Float) {}

    /**
     * No position is ever selectable, whatever index is passed.
     */
    override fun isPositionSelectable(position: Int): Boolean {
        return false
    }

    override fun didPressBotButton(cell: MessageCell) {}

    /**
     * No link is ever reported as pressed, so callers see null for every cell.
     */
    override fun getPressedLink(cell: MessageCell): CharacterStyle? {
        return null
    }

    override fun onAnimationStart() {}

    /**
     * Returns a BitGrid for `contents`, or null after an error helper reports a bad argument,
     * format or state. Each hint is read through `toString()`, so a hint may hold a string or a
     * boxed value, and its text must parse into the expected type. Variant 25 accepts only PDF_417
     * and every other variant accepts only QR_CODE. Wrong input that the PDF417 path catches
     * itself raises EncodeException: empty contents, an unencodable character, too many codewords
     * or no fitting shape.
     */
    @Throws(EncodeException::class)
    override fun encode(contents: String, format: BarcodeType, hints: EnumMap<EncodeHint, *>): BitGrid? {
        val variant = this.variant
        val margin = EncodeHint.MARGIN
        val errorCorrection = EncodeHint.ERROR_CORRECTION
        // Only 25 selects PDF417. Any other byte, including that of every companion instance, goes
        // to the QR branch.
        when (variant.toInt()) {
            25 -> {
                if (format == BarcodeType.PDF_417) {
                    val compactKey = EncodeHint.PDF417_COMPACT
                    // Compact mode later drops the right row indicator and shortens the closing
                    // pattern of each row. parseBoolean treats anything except a case-insensitive
                    // "true" as false.
                    val compact: Boolean = if (hints.containsKey(compactKey)) {
                        java.lang.Boolean.parseBoolean(hints[compactKey]!!.toString())
                    } else {
                        false
                    }
                    val compactionKey = EncodeHint.PDF417_COMPACTION
                    val compaction: Int
                    if (hints.containsKey(compactionKey)) {
                        val name: String? = hints[compactionKey]!!.toString()
                        if (name != null) {
                            // Maps the compaction name to 1 through 4. An unknown name is reported
                            // with the enum-style message. AUTO's value 1 is also the default when
                            // the hint is absent, and `mode` below chooses the encoder from this
                            // number.
                            compaction = when (name) {
                                "AUTO" -> 1
                                "TEXT" -> 2
                                "BYTE" -> 3
                                "NUMERIC" -> 4
                                else -> {
                                    Failures.illegalArgument("No enum constant com.google.zxing.pdf417.encoder.Compaction." + name)
                                    0
                                }
                            }
                        } else {
                            Exceptions.nullPointer("Name is null")
                            compaction = 0
                        }
                    } else {
                        compaction = 1
                    }
                    val dimensionsKey = EncodeHint.PDF417_DIMENSIONS
                    // The whole encoder runs only when no dimensions hint is given. With that hint
                    // the code looks up the value and reaches notImplemented.
                    if (!hints.containsKey(dimensionsKey)) {
                        // The default quiet zone is 30 here and 4 on the QR path. buildMatrix adds
                        // it on every side of the symbol.
                        val quietZone = if (hints.containsKey(margin)) hints[margin]!!.toString().toInt() else 30
                        // The error-correction level defaults to 2 and must lie from 0 to 8. It
                        // sets both the number of correction codewords and the row of coefficients
                        // used in the Reed-Solomon step.
                        val level = if (hints.containsKey(errorCorrection)) hints[errorCorrection]!!.toString().toInt() else 2
                        val charsetKey = EncodeHint.CHARACTER_SET
                        var charset: Charset? = if (hints.containsKey(charsetKey)) {
                            Charset.forName(hints[charsetKey]!!.toString())
                        } else {
                            null
                        }
                        val eciKey = EncodeHint.PDF417_AUTO_ECI
                        // Auto ECI is on only when the hint exists and parses as true. It changes
                        // the input type and makes byte runs skip the charset encoder check.
                        val autoEci = hints.containsKey(eciKey) && java.lang.Boolean.parseBoolean(hints[eciKey]!!.toString())
                        if (level >= 0 && level <= 8) {
                            // The correction codeword count is two to the power level + 1: level 0
                            // gives 2, level 2 gives 8 and level 8 gives 512.
                            var eccCount = 1 shl (level + 1)
                            val rawTable = Pdf417Compactor.rawTable
                            if (contents.isEmpty()) {
                                // Empty contents are rejected before any codeword is built.
                                throw EncodeException("Empty message not allowed", 4)
                            }
                            if (2 == compaction) {
                                // With TEXT compaction the contents go through checkRange with
                                // limit 127, and the message points to AUTO compaction.
                                Pdf417Compactor.checkRange(127, contents, "Consider specifying Compaction.AUTO instead of Compaction.TEXT")
                            }
                            if (charset == null && !autoEci) {
                                // With no charset and no auto ECI, checkRange is given limit 255,
                                // and the message names the two hints that change this.
                                Pdf417Compactor.checkRange(255, contents,
                                    "Consider specifying EncodeHintType.PDF417_AUTO_ECI and/or EncodeTypeHint.CHARACTER_SET")
                            }
                            // `builder` collects every codeword as one char, so its length is the
                            // codeword count.
                            val builder = StringBuilder(contents.length)
                            val input: InputText
                            // With auto ECI, EciInput holds ECI markers between characters and
                            // bytes are produced per segment. Otherwise PlainInput holds the text
                            // and one charset serves the whole message. A leading ECI codeword is
                            // written only when that charset is not the default and has a known
                            // ECI value.
                            if (autoEci) {
                                input = EciInput(contents, charset)
                            } else {
                                val plainInput = PlainInput(3)
                                input = plainInput
                                plainInput.text = contents
                                val defaultCharset = Pdf417Compactor.DEFAULT_CHARSET
                                if (charset == null) {
                                    charset = defaultCharset
                                } else if (!defaultCharset.equals(charset)) {
                                    val eci = CharsetEci.forCharset(charset)
                                    if (eci != null) {
                                        Pdf417Compactor.encodeEci(eci.values[0], builder)
                                    }
                                }
                            }
                            val length = input.length
                            // `mode` chooses a single-encoder path. Any value other than 1, 2 or 3
                            // takes the automatic loop below.
                            val mode = IntMath.ordinalOf(compaction)
                            if (mode == 1) {
                                Pdf417Compactor.encodeText(0, length, 0, input, builder)
                            } else if (mode == 2) {
                                if (autoEci) {
                                    Pdf417Compactor.encodeMultiEciBinary(0, input.length, 0, input, builder)
                                } else {
                                    // Byte compaction of the whole message converts the text with
                                    // the chosen charset. For plain input the earlier branch
                                    // already replaced a null charset with the default.
                                    val bytes = input.toString().toByteArray(charset!!)
                                    Pdf417Compactor.encodeBinary(bytes.size, 1, builder, bytes)
                                }
                            } else if (mode == 3) {
                                // This codeword comes before every numeric run, both here and in
                                // the automatic loop.
                                builder.append('\u0386')
                                Pdf417Compactor.encodeNumeric(input, 0, length, builder)
                            } else {
                                // Automatic compaction: switch between text, byte and numeric runs
                                var position = 0
                                // `encodingMode` tracks the current run type, 0 for text, 1 for
                                // byte and 2 for numeric, as each branch below sets it.
                                // `textSubMode` is the text sub-mode that encodeText returns, and
                                // it is reset whenever another mode interrupts text.
                                var encodingMode = 0
                                var textSubMode = 0
                                while (position < length) {
                                    // An ECI marker is written as its own codeword and uses one
                                    // position.
                                    if (input.isEci(position)) {
                                        Pdf417Compactor.encodeEci(input.getEciValue(position), builder)
                                        position++
                                        continue
                                    }
                                    // Counts unbroken digits from `position` with no upper limit,
                                    // so a run of 40 digits becomes a single numeric segment.
                                    val digitsLength = input.length
                                    var digitCount = 0
                                    if (position < digitsLength) {
                                        var index = position
                                        while (index < digitsLength && !input.isEci(index)) {
                                            val ch = input[index]
                                            if (ch < '0' || ch > '9') {
                                                break
                                            }
                                            digitCount++
                                            index++
                                        }
                                    }
                                    // A run of 13 or more digits goes to numeric compaction.
                                    // Shorter runs are folded into text or byte runs.
                                    if (digitCount < 13) {
                                        val textLength = input.length
                                        var index = position
                                        var textCount: Int
                                        // Measures how many of the following characters text
                                        // compaction can take: tab, LF, CR, printable ASCII from
                                        // space to tilde, and digit runs shorter than 13. A
                                        // 13-digit run ends the count just before it. Example:
                                        // "HELLO WORLD " followed by 16 digits stops the scan at
                                        // index 25 once 13 digits are counted, so textCount is 25
                                        // - 0 - 13 = 12.
                                        while (true) {
                                            if (index < textLength) {
                                                var numericCount = 0
                                                while (numericCount < 13 && index < textLength && !input.isEci(index)) {
                                                    val ch = input[index]
                                                    if (ch < '0' || ch > '9') {
                                                        break
                                                    }
                                                    numericCount++
                                                    index++
                                                }
                                                if (numericCount >= 13) {
                                                    // Subtracts the digits just counted, so the text run
                                                    // ends where the long digit run begins.
                                                    textCount = index - position - numericCount
                                                    break
                                                }
                                                if (numericCount > 0) {
                                                    // A short digit run is kept in the text run, and
                                                    // scanning goes on from the character after it.
                                                    continue
                                                }
                                                if (!input.isEci(index)) {
                                                    val ch = input[index]
                                                    if (ch == '\t' || ch == '\n' || ch == '\r' || ch >= ' ' && ch <= '~') {
                                                        index++
                                                        continue
                                                    }
                                                }
                                                textCount = index - position
                                                break
                                            } else {
                                                textCount = index - position
                                                break
                                            }
                                        }
                                        // A text run of fewer than 5 characters goes as bytes,
                                        // unless the whole input is one digit run. For "123",
                                        // digitCount 3 equals length 3, so it stays text although
                                        // textCount is only 3.
                                        if (textCount < 5 && digitCount != length) {
                                            val byteCharset: Charset? = if (autoEci) null else charset
                                            val encoder: CharsetEncoder? = byteCharset?.newEncoder()
                                            val byteLength = input.length
                                            var end = position
                                            // Extends the byte run to the end of the input or to
                                            // the start of a 13-digit run. Text characters and
                                            // shorter digit runs in between stay in the byte run.
                                            // Each character is checked against the charset
                                            // encoder, which is absent when auto ECI is on.
                                            while (end < byteLength) {
                                                var next = end
                                                var numeric = 0
                                                while (numeric < 13 && !input.isEci(next)) {
                                                    val ch = input[next]
                                                    if (ch < '0' || ch > '9') {
                                                        break
                                                    }
                                                    numeric++
                                                    next = end + numeric
                                                    if (next >= byteLength) {
                                                        break
                                                    }
                                                }
                                                if (numeric >= 13) {
                                                    break
                                                }
                                                if (encoder != null && !encoder.canEncode(input[end])) {
                                                    val ch = input[end]
                                                    throw EncodeException("Non-encodable character detected: " + ch
                                                            + " (Unicode: " + ch.code + ")", 4)
                                                }
                                                end++
                                            }
                                            var byteCount = end - position
                                            // A run of zero is widened to one so that `position`
                                            // always advances and the outer loop cannot stall.
                                            if (byteCount == 0) {
                                                byteCount = 1
                                            }
                                            val bytes: ByteArray? = if (autoEci) {
                                                null
                                            } else {
                                                input.subSequence(position, position + byteCount).toString().toByteArray(charset!!)
                                            }
                                            // A single byte met in text mode is written with mode
                                            // 0 and `encodingMode` stays 0, so the surrounding
                                            // text run goes on. Any longer run switches to byte
                                            // mode (1) and drops the text sub-mode.
                                            if ((if (bytes == null) byteCount == 1 else bytes.size == 1) && encodingMode == 0) {
                                                if (autoEci) {
                                                    Pdf417Compactor.encodeMultiEciBinary(position, 1, 0, input, builder)
                                                } else {
                                                    Pdf417Compactor.encodeBinary(1, 0, builder, bytes!!)
                                                }
                                            } else {
                                                if (autoEci) {
                                                    Pdf417Compactor.encodeMultiEciBinary(position, position + byteCount, encodingMode, input, builder)
                                                } else {
                                                    Pdf417Compactor.encodeBinary(bytes!!.size, encodingMode, builder, bytes)
                                                }
                                                encodingMode = 1
                                                textSubMode = 0
                                            }
                                            position += byteCount
                                        } else {
                                            // Going back to text from byte or numeric mode appends
                                            // this latch codeword and restarts the sub-mode from
                                            // 0.
                                            if (encodingMode != 0) {
                                                builder.append('\u0384')
                                                textSubMode = 0
                                                encodingMode = 0
                                            }
                                            // The returned sub-mode is kept so the next text run
                                            // starts in the same sub-mode.
                                            textSubMode = Pdf417Compactor.encodeText(position, textCount, textSubMode, input, builder)
                                            position += textCount
                                        }
                                    } else {
                                        // A numeric run of any length at or above 13 is written in
                                        // one call and leaves the encoder in mode 2.
                                        builder.append('\u0386')
                                        Pdf417Compactor.encodeNumeric(input, position, digitCount, builder)
                                        position += digitCount
                                        textSubMode = 0
                                        encodingMode = 2
                                    }
                                }
                            }
                            val codewords = builder.toString()
                            val sourceLength = codewords.length
                            var ratio = 0.0f
                            var columns = 2
                            var dimensions: IntArray? = null
                            var lastColumns = 2
                            // Tries every column count from 2 to 30 and keeps the shape whose
                            // aspect ratio is closest to 3. A later column count wins a tie.
                            // Example: 20 data codewords at level 2 give total 29. Three columns
                            // give 10 rows and ratio 2.14, four give 8 rows and ratio 3.06, five
                            // give 6 rows and ratio 4.58, so 4 by 8 is chosen.
                            while (true) {
                                if (columns > 30) {
                                    columns = lastColumns
                                    break
                                }
                                // `total` counts the data, one length descriptor and the
                                // correction codewords.
                                val total = sourceLength + 1 + eccCount
                                var rows = total / columns
                                val nextRows = rows + 1
                                // This test is the same as columns * rows < total, so `rows`
                                // becomes the rounded-up quotient. For example 29 / 4 = 7 rises to
                                // 8.
                                if (columns * nextRows < total + columns) {
                                    rows = nextRows
                                }
                                // Once rows drop below 2, wider shapes can only have fewer rows,
                                // so the search stops.
                                if (rows < 2) {
                                    break
                                }
                                // Shapes with more than 30 rows are skipped, but the search goes
                                // on with more columns.
                                if (rows <= 30) {
                                    // The ratio compares the width term (columns * 17 + 69) *
                                    // 0.357 against a height of rows * 2. Four columns and 8 rows
                                    // give 137 * 0.357 / 16, about 3.06.
                                    val newRatio = (columns * 17 + 69) * 0.357f / (rows * 2.0f)
                                    if (dimensions == null || !(Math.abs(newRatio - 3.0f) > Math.abs(ratio - 3.0f))) {
                                        dimensions = intArrayOf(columns, rows)
                                        ratio = newRatio
                                    }
                                }
                                lastColumns = columns
                                columns++
                            }
                            // If no shape was accepted and the current column count needs fewer
                            // than 2 rows, a 2 by 2 symbol is used.
                            if (dimensions == null) {
                                val total = sourceLength + 1 + eccCount
                                val rows = total / columns
                                val nextRows = rows + 1
                                if ((if (columns * nextRows < total + columns) nextRows else rows) < 2) {
                                    dimensions = intArrayOf(2, 2)
                                }
                            }
                            if (dimensions == null) {
                                throw EncodeException("Unable to fit message in columns", 4)
                            }
                            val columnCount = dimensions[0]
                            val rowCount = dimensions[1]
                            // Capacity is all cells minus the correction codewords. Padding fills
                            // what the length descriptor and data leave over. In the 4 by 8
                            // example: 32 - 8 = 24 and padCount = 24 - 21 = 3.
                            val capacity = columnCount * rowCount - eccCount
                            val padCount = if (capacity > sourceLength + 1) capacity - sourceLength - 1 else 0
                            // PDF417 allows at most 929 codewords in a symbol. This check counts
                            // data, descriptor and correction codewords but not padding.
                            if (sourceLength + eccCount + 1 > 929) {
                                throw EncodeException("Encoded message contains too many code words, message too big ("
                                        + contents.length + " bytes)", 4)
                            }
                            // The first data codeword holds the data length itself, counting this
                            // descriptor and the padding. In the example that is 20 + 3 + 1 = 24.
                            val dataCount = sourceLength + padCount + 1
                            val data = StringBuilder(dataCount)
                            data.append(dataCount.toChar())
                            data.append(codewords)
                            for (index in 0 until padCount) {
                                // Padding uses the same codeword that switches back to text.
                                data.append('\u0384')
                            }
                            val dataCodewords = data.toString()
                            if (level >= 0 && level <= 8) {
                                // Reed-Solomon error correction codewords
                                val ecc = CharArray(eccCount)
                                val dataLength = dataCodewords.length
                                for (index in 0 until dataLength) {
                                    val ch = dataCodewords[index]
                                    var j = eccCount - 1
                                    val t1 = (ch.code + ecc[j].code) % 929
                                    while (j >= 1) {
                                        val t2 = 929 - Pdf417Coefficients.FACTORS[level][j] * t1 % 929
                                        ecc[j] = ((ecc[j - 1].code + t2) % 929).toChar()
                                        j--
                                    }
                                    ecc[0] = ((929 - t1 * Pdf417Coefficients.FACTORS[level][0] % 929) % 929).toChar()
                                }
                                val eccBuilder = StringBuilder(eccCount)
                                // The remainder is written out from the last slot down, and each
                                // non-zero value is replaced by 929 minus it. This uses up
                                // `eccCount`, which nothing reads afterwards.
                                eccCount--
                                while (eccCount >= 0) {
                                    val c = ecc[eccCount]
                                    if (c != '\u0000') {
                                        ecc[eccCount] = (929 - c.code).toChar()
                                    }
                                    eccBuilder.append(ecc[eccCount])
                                    eccCount--
                                }
                                val eccCodewords = eccBuilder.toString()
                                // `matrix` gets one row per symbol row. Each loop pass first moves
                                // `current` forward and then draws into `currentRow()`.
                                val matrix = CodedRowBuffer(rowCount, columnCount)
                                // Data codewords and then correction codewords fill the symbol row
                                // by row, `columnCount` at a time, which uses exactly rowCount *
                                // columnCount codewords.
                                val fullCodewords = dataCodewords + eccCodewords
                                var codewordIndex = 0
                                // Each row is a fixed 17-module opening pattern, a left indicator,
                                // the data codewords, and then either the right indicator with an
                                // 18-module closing pattern or, in compact mode, a 1-module
                                // closing pattern. The bar table and the indicator formulas rotate
                                // through three clusters by row index.
                                for (y in 0 until rowCount) {
                                    val cluster = y % 3
                                    matrix.current++
                                    Pdf417Codewords.addBar(130728, 17, matrix.currentRow())
                                    val left: Int
                                    val right: Int
                                    if (cluster == 0) {
                                        // `base` adds 30 for each group of three rows. Within a
                                        // group, each cluster combines the row count, level and
                                        // column count differently for its left and right values.
                                        val base = y / 3 * 30
                                        left = IntMath.divideAdd(rowCount, 1, 3, base)
                                        right = columnCount - 1 + base
                                    } else if (cluster == 1) {
                                        val base = y / 3 * 30
                                        val lastRow = rowCount - 1
                                        left = level * 3 + base + lastRow % 3
                                        right = base + lastRow / 3
                                    } else {
                                        val base = y / 3 * 30
                                        left = columnCount - 1 + base
                                        right = level * 3 + base + (rowCount - 1) % 3
                                    }
                                    val table = Pdf417Codewords.TABLE
                                    // Each value is drawn as a 17-module bar pattern taken from
                                    // this cluster's table.
                                    Pdf417Codewords.addBar(table[cluster][left], 17, matrix.currentRow())
                                    for (x in 0 until columnCount) {
                                        Pdf417Codewords.addBar(table[cluster][fullCodewords[codewordIndex].code], 17, matrix.currentRow())
                                        codewordIndex++
                                    }
                                    if (compact) {
                                        Pdf417Codewords.addBar(260649, 1, matrix.currentRow())
                                    } else {
                                        Pdf417Codewords.addBar(table[cluster][right], 17, matrix.currentRow())
                                        Pdf417Codewords.addBar(260649, 18, matrix.currentRow())
                                    }
                                }
                                // The drawn rows are scaled by 1 and 4. A result narrower than
                                // tall is rotated a quarter turn, so the grid that comes back is
                                // never taller than wide.
                                var bits = matrix.scaledMatrix(1, 4)
                                val rotated: Boolean
                                if (bits[0].size < bits.size) {
                                    bits = rotateMatrix(bits)
                                    rotated = true
                                } else {
                                    rotated = false
                                }
                                val scale = Math.min(0 / bits[0].size, 0 / bits.size)
                                if (scale > 1) {
                                    val scaled = matrix.scaledMatrix(scale, scale shl 2)
                                    return buildMatrix(if (rotated) rotateMatrix(scaled) else scaled, quietZone)
                                }
                                return buildMatrix(bits, quietZone)
                            }
                            Failures.illegalArgument("Error correction level must be between 0 and 8!")
                            return null
                        }
                        Failures.illegalArgument("Error correction level must be between 0 and 8!")
                    } else {
                        // The dimensions hint is looked up, and the path then ends in
                        // notImplemented.
                        hints[dimensionsKey]!!
                        Unsupported.notImplemented()
                    }
                } else {
                    FormatErrors.unsupported(format, "Can only encode PDF_417, but got ")
                }
                return null
            }
            else -> {
                // Empty contents are rejected before the format is checked.
                if (!contents.isEmpty()) {
                    if (format == BarcodeType.QR_CODE) {
                        // ErrorLevel.valueOf needs the exact constant name. Level L is used when
                        // the hint is absent.
                        val level = if (hints.containsKey(errorCorrection)) ErrorLevel.valueOf(hints[errorCorrection]!!.toString()) else ErrorLevel.L
                        val quietZone = if (hints.containsKey(margin)) hints[margin]!!.toString().toInt() else 4
                        // QrEncoder builds the module matrix. A null matrix is reported as an
                        // illegal state.
                        val code = QrEncoder.encode(contents, level, hints).matrix as ByteGrid?
                        if (code != null) {
                            val inputWidth = code.width
                            val inputHeight = code.height
                            val padding = quietZone shl 1
                            val qrWidth = inputWidth + padding
                            val qrHeight = padding + inputHeight
                            // The requested output size is the padded code size itself, so
                            // `multiple` is 1 and both paddings equal quietZone. Example: a
                            // 21-module code with quiet zone 4 gives a 29 by 29 grid whose modules
                            // start at 4, 4.
                            val outputWidth = Math.max(0, qrWidth)
                            val outputHeight = Math.max(0, qrHeight)
                            val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
                            val leftPadding = (outputWidth - inputWidth * multiple) / 2
                            var topPadding = (outputHeight - inputHeight * multiple) / 2
                            val output = BitGrid(outputWidth, outputHeight)
                            var inputY = 0
                            // Each dark module is copied as a square of side `multiple`, moving
                            // `multiple` cells across and down per module.
                            while (inputY < inputHeight) {
                                var inputX = 0
                                var outputX = leftPadding
                                while (inputX < inputWidth) {
                                    if (code.get(inputX, inputY).toInt() == 1) {
                                        output.setRegion(outputX, topPadding, multiple, multiple)
                                    }
                                    inputX++
                                    outputX += multiple
                                }
                                inputY++
                                topPadding += multiple
                            }
                            return output
                        }
                        StateErrors.illegalState()
                    } else {
                        FormatErrors.unsupported(format, "Can only encode QR_CODE, but got ")
                    }
                } else {
                    Failures.illegalArgument("Found empty contents")
                }
                return null
            }
        }
    }

    override fun didPressViaBot(cell: MessageCell) {}

    override fun didPressInstantButton(cell: MessageCell, block: TL_iv.PageBlock): Boolean {
        return false
    }

    override fun didPressMediaButton(cell: MessageCell, button: MediaButton) {}

    override fun onAnimationEnd() {}

    override fun onPauseRequested() {}

    override fun onResumeRequested() {}

    override fun onStickerSetOpened() {}

    override fun onTextCopied(text: CharSequence, z: Boolean, z1: Boolean) {}

    /**
     * The cast throws ClassCastException for anything other than a QueuedItem. Every accepted item
     * gets the same priority, 5.
     */
    override fun getPriority(item: Any?): Int {
        item as QueuedItem
        return 5
    }

    override fun didPressReplyMessage(cell: MessageCell) {}

    override fun onInvalidate() {}

    override fun didPressCommentButton(cell: MessageCell) {}

    override fun didPressPollAnswer(cell: MessageCell, answer: TLRPC.PollAnswer, media: TLRPC.MessageMedia, i: Int) {}

    override fun isChatAdmin(): Boolean {
        return false
    }

    override fun didPressKeyboardButton(cell: MessageCell, proto: TL_keyboard.KeyboardButtonProto) {}

    override fun getAdminRank(id: Long): String? {
        return null
    }

    override fun didPressChannelAvatar(cell: MessageCell) {}

    override fun didLongPressChannelAvatar(cell: MessageCell, chat: TLRPC.Chat): Boolean {
        return false
    }

    override fun onLayoutChanged() {}

    override fun onViewAttached() {}

    override fun onViewDetached() {}

    /**
     * Collects actions from `source` into a list, then invokes each one in turn, and when a call
     * suspends it resumes at the right step. `state.label` records the step: 0 for a new run, 1
     * after collect, 2 after an action. A failure never stops the loop. The first one becomes the
     * error thrown at the end and later ones are attached to it as suppressed. When every action
     * succeeds, Done.INSTANCE is returned.
     */
    fun runAll(actions: List<*>, source: ActionSource, continuation: TaskContinuation): Any? {
        val state: RunAllContinuation
        // A continuation of this type with the high bit of `label` set is reused and the bit is
        // cleared. Any other continuation is wrapped in a new state.
        if (continuation is RunAllContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label -= Int.MIN_VALUE
            state = continuation
        } else {
            state = RunAllContinuation(this, continuation)
        }
        // `result` is the value this call was resumed with. Steps 0 and 1 rethrow it if it is a
        // failure.
        val result = state.result
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        val errors: ErrorHolder
        val iterator: Iterator<*>
        var pending: Throwable? = null
        when (state.label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val collected = ArrayList<Any?>()
                // The callback fills `collected`. The list is saved into the state before collect,
                // so step 1 can get it back after a suspension.
                val callback = CollectCallback(actions, collected, null)
                state.saved = collected
                state.label = 1
                // If collect suspends, the method returns and is entered again later with label 1.
                if (source.collect(callback, state) === suspended) {
                    return suspended
                }
                errors = ErrorHolder()
                iterator = (collected as Iterable<*>).iterator()
            }
            1 -> {
                val collected = state.saved as List<*>
                ResultUtils.throwOnFailure(result)
                errors = ErrorHolder()
                iterator = collected.iterator()
            }
            2 -> {
                iterator = state.iterator as Iterator<*>
                errors = state.saved as ErrorHolder
                // After a suspended action, a failed resume result becomes `pending`, so it is
                // recorded like a thrown exception and does not escape.
                try {
                    ResultUtils.throwOnFailure(result)
                } catch (e: Throwable) {
                    pending = e
                }
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        // Run every action; the first failure is kept, later ones are added as suppressed
        while (true) {
            val error = pending
            if (error != null) {
                val first = errors.error
                if (first == null) {
                    errors.error = error
                } else {
                    // The first error is kept as the one to throw, and each later failure is
                    // attached to it.
                    ThrowableUtils.addSuppressed(first as Throwable, error)
                }
                pending = null
            }
            if (!iterator.hasNext()) {
                break
            }
            // Every collected element must be a SuspendAction, or the cast fails.
            val action = iterator.next() as SuspendAction
            try {
                // The holder, iterator and label are stored before the call because a suspension
                // leaves this frame, and step 2 restores them from the state.
                state.saved = errors
                state.iterator = iterator
                state.label = 2
                if (action.invoke(state) === suspended) {
                    return suspended
                }
            } catch (e: Throwable) {
                pending = e
            }
        }
        // The first recorded failure is thrown only after every action has run.
        val first = errors.error as Throwable?
        if (first != null) {
            throw first
        }
        return Done.INSTANCE
    }

    override fun didPressSideButton(cell: MessageCell) {}

    override fun didPressImage(cell: MessageCell, x: Float, y: Float) {}

    override fun onHintShown(text: CharSequence) {}

    override fun canPerformActions(cell: MessageCell): Boolean {
        return false
    }

    override fun setSelectionMode(enabled: Boolean) {}

    override fun isLandscape(): Boolean {
        return false
    }

    override fun didPressBoostBadge(cell: MessageCell) {}

    override fun canDrawOutboundsContent(cell: MessageCell, i: Int): Boolean {
        return false
    }

    override fun isAdmin(id: Long): Boolean {
        return false
    }

    override fun didLongPressTodoItem(cell: MessageCell, item: TLRPC.TodoItem): Boolean {
        return false
    }

    override fun onThemeApplied(theme: ThemeInfo) {}

    override fun onVisibilityChanged(visibility: Int) {}

    override fun didPressAnimatedEmoji(cell: MessageCell, document: TLRPC.Document, rect: RectF) {}

    override fun onSearchRequested() {}

    override fun didPressTime(cell: MessageCell) {}

    override fun didPressGiveaway(cell: MessageCell) {}

    override fun create(modelClass: ModelClass, extras: CreationParams): ViewModelBase {
        return ViewModelFactories.createFromClassRef(this, modelClass, extras)
    }

    override fun onKeyboardHidden() {}

    override fun didPressVoteButtons(cell: MessageCell, i: Int) {}

    override fun isReplyVisible(): Boolean {
        return false
    }

    override fun didPressEffect(cell: MessageCell, i: Int, x: Float, y: Float, z: Boolean) {}

    /**
     * The only chat-cell press that acts: it opens the given URL with the cell's context. The page
     * object and flag are ignored.
     */
    override fun didPressWebPage(cell: MessageCell, page: TLRPC.WebPage, url: String, z: Boolean) {
        LinkOpener.openUrl(cell.context, url)
    }

    override fun didLongPressKeyboardButton(cell: MessageCell, proto: TL_keyboard.KeyboardButtonProto) {}

    override fun onSelectionCleared() {}

    override fun didPressFactCheck(cell: MessageCell) {}

    override fun onStopped() {}

    override fun onSendMessage(text: CharSequence, z: Boolean, i: Int, i1: Int, l: Long) {}

    override fun didPressPeer(cell: MessageCell, obj: TLObject, z: Boolean) {}

    override fun didPressUrlArea(cell: MessageCell, x: Float, y: Float) {}

    override fun isInPreviewMode(): Boolean {
        return false
    }

    override fun didPressSponsoredClose(cell: MessageCell) {}

    override fun getProgressLoadingLink(cell: MessageCell): String? {
        return null
    }

    override fun didPressUrl(cell: MessageCell, style: CharacterStyle, z: Boolean) {}

    override fun isBlocked(id: Long): Boolean {
        return false
    }

    override fun didPressReactionCount(cell: MessageCell, count: TLRPC.ReactionCount, z: Boolean, x: Float, y: Float) {}

    override fun getTextSelectionOffset(): Int {
        return 0
    }

    override fun didPressExtendedMediaPreview(cell: MessageCell) {}

    override fun onCancel() {}

    override fun getTopOffset(cell: MessageCell): Int {
        return 0
    }

    /**
     * The sender is always shown, whatever the message.
     */
    override fun shouldShowSender(message: ChatMessage): Boolean {
        return true
    }

    override fun didPressCancelSend(cell: MessageCell) {}

    /**
     * Always reports the long press as handled, while doing nothing with it.
     */
    override fun didLongPressUserAvatar(cell: MessageCell, user: TLRPC.User, x: Float, y: Float): Boolean {
        return true
    }

    override fun onPageChanged(page: Int) {}

    override fun showHint(view: View, text: CharSequence, z: Boolean) {}

    override fun onDismiss() {}

    override fun didPressInlineButton(cell: MessageCell, button: TL_keyboard.KeyboardInlineButton) {}

    override fun getStartTimeMs(): Long {
        return 0L
    }

    override fun didPressMediaGroup(cell: MessageCell, list: ArrayList<*>, i: Int, i1: Int, i2: Int) {}

    override fun setLoading(loading: Boolean) {}

    override fun didPressUserStatus(cell: MessageCell, user: TLRPC.User): Boolean {
        return false
    }

    /**
     * Serializes a WireMessage into a byte array of exactly serializedSize bytes through the
     * schema registry. The cast rejects any other type. If the schema writes fewer bytes than
     * reported, an IllegalStateException is thrown. An IOException goes to wrapRuntime with the
     * message class name.
     */
    override fun apply(value: Any?): Any? {
        val message: LiteMessageBase = value as WireMessage
        try {
            val size = message.serializedSize()
            val bytes = ByteArray(size)
            val output = ArrayOutput(size, bytes)
            val schema = SchemaRegistry.INSTANCE.schemaFor(WireMessage::class.java)
            val wrapper = output.wrapper
            // The output's own wrapper is used when it has one, and otherwise a new OutputWriter
            // is wrapped around it.
            schema.writeTo(message, wrapper ?: OutputWriter(output))
            // `size - position` is the space left unwritten, and it must be zero.
            if (size - output.position != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            return bytes
        } catch (e: IOException) {
            Exceptions.wrapRuntime(StringUtils.concat("Serializing ", message.javaClass.name,
                " to a byte array threw an IOException (should never happen)."), e)
            return null
        }
    }

    override fun isActive(): Boolean {
        return false
    }

    override fun isPaused(): Boolean {
        return false
    }

    override fun onSizeChanged(size: Int) {}

    override fun onRefresh() {}

    /**
     * Each config field is cast to the type DatabaseOpenHelper takes, so a field of the wrong type
     * fails here with ClassCastException.
     */
    override fun createHelper(config: OpenHelperConfig): OpenHelper {
        return DatabaseOpenHelper(config.context as Context, config.name as String, config.callback as OpenHelperCallback, config.noBackupDirectory)
    }

    /**
     * Reads the build flag on every call, so it is never cached here.
     */
    override fun isFeatureEnabled(): Boolean {
        return BuildFlags.featureEnabled
    }

    override fun isSearching(): Boolean {
        return false
    }

    override fun shouldShowTopicButton(cell: MessageCell): Boolean {
        return false
    }

    /**
     * Returns the status code's ASCII bytes. parseAsciiString reads bytes in this form back into a
     * CallStatus.
     */
    override fun toAsciiString(value: Any?): ByteArray {
        val code = (value as CallStatus).code
        StatusCode.OK
        return code.asciiValue
    }

    override fun didPressTopicButton(cell: MessageCell, x: Float, y: Float) {}

    override fun isRecording(): Boolean {
        return false
    }

    override fun onProgressUpdate(i: Int, i1: Int, i2: Int, l: Long, l1: Long, z: Boolean) {}

    /**
     * Ignores the class and returns a new DefaultViewModel on each call. The ModelClass overload
     * above instead delegates to createFromClassRef.
     */
    override fun create(modelClass: Class<*>, extras: CreationParams): ViewModelBase {
        return DefaultViewModel()
    }

    override fun didPressCodeCopy(cell: MessageCell) {}

    override fun onMessageShown(message: ChatMessage) {}

    override fun onFocusLost() {}

    override fun isSeekable(): Boolean {
        return true
    }

    override fun onFocusGained() {}

    override fun onQuerySubmitted(query: String) {}

    override fun didPressAboutRevenueSharing(cell: MessageCell) {}

    /**
     * Returns the time unchanged.
     */
    override fun adjustTime(time: Long): Long {
        return time
    }

    /**
     * Delegates to MessageChecks, and is one of the few callbacks here that does not return a
     * fixed value.
     */
    override fun isMessageSupported(message: ChatMessage): Boolean {
        return MessageChecks.isSupported(message)
    }

    override fun didPressTranscribe(cell: MessageCell, i: Int) {}

    override fun canOpenMessage(cell: MessageCell, message: ChatMessage): Boolean {
        return false
    }

    override fun reset() {}

    /**
     * Parses one or two ASCII digits (48 to 57) into the CallStatus at that index in BY_CODE. "0"
     * takes a shortcut to OK. Example: "14" gives tens 10 plus digit 4, so index 14. "5" gives
     * index 5. Empty input, three or more bytes, non-digits, or an index at or beyond BY_CODE's
     * size give UNKNOWN, with the bytes decoded into its description.
     */
    override fun parseAsciiString(bytes: ByteArray): Any? {
        val length = bytes.size
        var index = 0
        if (length == 1 && bytes[0].toInt() == 48) {
            return CallStatus.OK
        }
        val size = bytes.size
        // Each return@run leaves the block early and falls through to the UNKNOWN result.
        run {
            val tens: Int
            if (size != 1) {
                if (size != 2) {
                    return@run
                }
                val first = bytes[0]
                if (first < 48 || first > 57) {
                    return@run
                }
                tens = (first - 48) * 10
                index = 1
            } else {
                tens = 0
            }
            val digit = bytes[index]
            if (digit >= 48 && digit <= 57) {
                val code = digit - 48 + tens
                val statuses = CallStatus.BY_CODE
                if (code < statuses.size) {
                    return statuses[code] as CallStatus
                }
            }
        }
        return CallStatus.UNKNOWN.withDescription("Unknown code " + String(bytes, TextCharsets.METADATA))
    }

    override fun getHighlight(): CellHighlight? {
        return null
    }

    override fun onClosed() {}

    override fun didPressSponsoredInfo(cell: MessageCell, z: Boolean) {}

    override fun didLongPress(cell: MessageCell, z: Boolean): Boolean {
        return false
    }

    override fun getTranslation(): CellTranslation? {
        return null
    }

    /**
     * Pairs each data class with its encoder's INSTANCE. Only the registry is touched, and the
     * pairs are registered in the order written.
     */
    fun registerEncoders(registry: EncoderRegistry) {
        registry.register(DeviceInfo::class.java, DeviceInfoEncoder.INSTANCE)
        registry.register(SessionInfo::class.java, SessionInfoEncoder.INSTANCE)
        registry.register(AppInfo::class.java, AppInfoEncoder.INSTANCE)
        registry.register(ModelInfo::class.java, ModelInfoEncoder.INSTANCE)
        registry.register(ModelOptions::class.java, ModelOptionsEncoder.INSTANCE)
        registry.register(ModelLoadStats::class.java, ModelLoadStatsEncoder.INSTANCE)
        registry.register(DownloadInfo::class.java, DownloadInfoEncoder.INSTANCE)
        registry.register(DownloadStatus::class.java, DownloadStatusEncoder.INSTANCE)
        registry.register(InferenceStats::class.java, InferenceStatsEncoder.INSTANCE)
        registry.register(PipelineConfig::class.java, PipelineConfigEncoder.INSTANCE)
        registry.register(ErrorDetails::class.java, ErrorDetailsEncoder.INSTANCE)
        registry.register(DelegateInfo::class.java, DelegateInfoEncoder.INSTANCE)
        registry.register(AccelerationConfig::class.java, AccelerationConfigEncoder.INSTANCE)
        registry.register(ValidationResult::class.java, ValidationResultEncoder.INSTANCE)
        registry.register(BenchmarkResult::class.java, BenchmarkResultEncoder.INSTANCE)
        registry.register(BenchmarkConfig::class.java, BenchmarkConfigEncoder.INSTANCE)
        registry.register(ImageInfo::class.java, ImageInfoEncoder.INSTANCE)
        registry.register(InputMetadata::class.java, InputMetadataEncoder.INSTANCE)
        registry.register(OutputMetadata::class.java, OutputMetadataEncoder.INSTANCE)
        registry.register(FrameStats::class.java, FrameStatsEncoder.INSTANCE)
        registry.register(LatencyStats::class.java, LatencyStatsEncoder.INSTANCE)
        registry.register(MemoryStats::class.java, MemoryStatsEncoder.INSTANCE)
        registry.register(BarcodeScanEvent::class.java, BarcodeScanEventEncoder.INSTANCE)
        registry.register(BarcodeOptions::class.java, BarcodeOptionsEncoder.INSTANCE)
        registry.register(FaceDetectEvent::class.java, FaceDetectEventEncoder.INSTANCE)
        registry.register(FaceOptions::class.java, FaceOptionsEncoder.INSTANCE)
        registry.register(FaceStats::class.java, FaceStatsEncoder.INSTANCE)
        registry.register(LabelEvent::class.java, LabelEventEncoder.INSTANCE)
        registry.register(LabelOptions::class.java, LabelOptionsEncoder.INSTANCE)
        registry.register(ObjectDetectEvent::class.java, ObjectDetectEventEncoder.INSTANCE)
        registry.register(ObjectOptions::class.java, ObjectOptionsEncoder.INSTANCE)
        registry.register(TextRecognizeEvent::class.java, TextRecognizeEventEncoder.INSTANCE)
        registry.register(TextOptions::class.java, TextOptionsEncoder.INSTANCE)
        registry.register(PoseEvent::class.java, PoseEventEncoder.INSTANCE)
        registry.register(PoseOptions::class.java, PoseOptionsEncoder.INSTANCE)
        registry.register(SegmentationEvent::class.java, SegmentationEventEncoder.INSTANCE)
        registry.register(SegmentationOptions::class.java, SegmentationOptionsEncoder.INSTANCE)
        registry.register(SelfieEvent::class.java, SelfieEventEncoder.INSTANCE)
        registry.register(LanguageIdEvent::class.java, LanguageIdEventEncoder.INSTANCE)
        registry.register(LanguageIdOptions::class.java, LanguageIdOptionsEncoder.INSTANCE)
        registry.register(TranslateEvent::class.java, TranslateEventEncoder.INSTANCE)
        registry.register(TranslateOptions::class.java, TranslateOptionsEncoder.INSTANCE)
        registry.register(SmartReplyEvent::class.java, SmartReplyEventEncoder.INSTANCE)
        registry.register(SmartReplyOptions::class.java, SmartReplyOptionsEncoder.INSTANCE)
        registry.register(EntityExtractEvent::class.java, EntityExtractEventEncoder.INSTANCE)
        registry.register(EntityOptions::class.java, EntityOptionsEncoder.INSTANCE)
        registry.register(DigitalInkEvent::class.java, DigitalInkEventEncoder.INSTANCE)
        registry.register(DigitalInkOptions::class.java, DigitalInkOptionsEncoder.INSTANCE)
        registry.register(DocumentScanEvent::class.java, DocumentScanEventEncoder.INSTANCE)
        registry.register(DocumentScanOptions::class.java, DocumentScanOptionsEncoder.INSTANCE)
        registry.register(SubjectSegmentEvent::class.java, SubjectSegmentEventEncoder.INSTANCE)
        registry.register(SubjectSegmentOptions::class.java, SubjectSegmentOptionsEncoder.INSTANCE)
        registry.register(CustomModelEvent::class.java, CustomModelEventEncoder.INSTANCE)
        registry.register(CustomModelOptions::class.java, CustomModelOptionsEncoder.INSTANCE)
        registry.register(AutoMlEvent::class.java, AutoMlEventEncoder.INSTANCE)
        registry.register(AutoMlOptions::class.java, AutoMlOptionsEncoder.INSTANCE)
        registry.register(CameraSourceInfo::class.java, CameraSourceInfoEncoder.INSTANCE)
        registry.register(CameraSettings::class.java, CameraSettingsEncoder.INSTANCE)
        registry.register(CameraStats::class.java, CameraStatsEncoder.INSTANCE)
        registry.register(ImageFormatInfo::class.java, ImageFormatInfoEncoder.INSTANCE)
        registry.register(ImageSizeInfo::class.java, ImageSizeInfoEncoder.INSTANCE)
        registry.register(RotationInfo::class.java, RotationInfoEncoder.INSTANCE)
        registry.register(CropInfo::class.java, CropInfoEncoder.INSTANCE)
        registry.register(BatchInfo::class.java, BatchInfoEncoder.INSTANCE)
        registry.register(ClientInfo::class.java, ClientInfoEncoder.INSTANCE)
        registry.register(SdkInfo::class.java, SdkInfoEncoder.INSTANCE)
        registry.register(PlatformInfo::class.java, PlatformInfoEncoder.INSTANCE)
        registry.register(OsInfo::class.java, OsInfoEncoder.INSTANCE)
        registry.register(HardwareInfo::class.java, HardwareInfoEncoder.INSTANCE)
        registry.register(GpuInfo::class.java, GpuInfoEncoder.INSTANCE)
        registry.register(NnapiInfo::class.java, NnapiInfoEncoder.INSTANCE)
        registry.register(CpuInfo::class.java, CpuInfoEncoder.INSTANCE)
        registry.register(ThreadInfo::class.java, ThreadInfoEncoder.INSTANCE)
        registry.register(PowerInfo::class.java, PowerInfoEncoder.INSTANCE)
        registry.register(ThermalInfo::class.java, ThermalInfoEncoder.INSTANCE)
        registry.register(StorageInfo::class.java, StorageInfoEncoder.INSTANCE)
        registry.register(NetworkInfo::class.java, NetworkInfoEncoder.INSTANCE)
        registry.register(LocaleInfo::class.java, LocaleInfoEncoder.INSTANCE)
        registry.register(ConsentInfo::class.java, ConsentInfoEncoder.INSTANCE)
        registry.register(UsageInfo::class.java, UsageInfoEncoder.INSTANCE)
        registry.register(RemoteConfigInfo::class.java, RemoteConfigInfoEncoder.INSTANCE)
        registry.register(ExperimentInfo::class.java, ExperimentInfoEncoder.INSTANCE)
        registry.register(FeatureFlagInfo::class.java, FeatureFlagInfoEncoder.INSTANCE)
        registry.register(ModuleInfo::class.java, ModuleInfoEncoder.INSTANCE)
        registry.register(ModuleInstallEvent::class.java, ModuleInstallEventEncoder.INSTANCE)
        registry.register(ModuleInstallOptions::class.java, ModuleInstallOptionsEncoder.INSTANCE)
        registry.register(ModuleUpdateEvent::class.java, ModuleUpdateEventEncoder.INSTANCE)
        registry.register(ModuleUninstallEvent::class.java, ModuleUninstallEventEncoder.INSTANCE)
        registry.register(DependencyInfo::class.java, DependencyInfoEncoder.INSTANCE)
        registry.register(ResourceInfo::class.java, ResourceInfoEncoder.INSTANCE)
        registry.register(CacheInfo::class.java, CacheInfoEncoder.INSTANCE)
        registry.register(CacheStats::class.java, CacheStatsEncoder.INSTANCE)
        registry.register(ApiCallEvent::class.java, ApiCallEventEncoder.INSTANCE)
        registry.register(ApiCallStats::class.java, ApiCallStatsEncoder.INSTANCE)
        registry.register(ApiErrorInfo::class.java, ApiErrorInfoEncoder.INSTANCE)
        registry.register(InitEvent::class.java, InitEventEncoder.INSTANCE)
        registry.register(ShutdownEvent::class.java, ShutdownEventEncoder.INSTANCE)
        registry.register(WarmupEvent::class.java, WarmupEventEncoder.INSTANCE)
        registry.register(LifecycleEvent::class.java, LifecycleEventEncoder.INSTANCE)
        registry.register(QuotaInfo::class.java, QuotaInfoEncoder.INSTANCE)
        registry.register(RateLimitInfo::class.java, RateLimitInfoEncoder.INSTANCE)
        registry.register(PrivacyInfo::class.java, PrivacyInfoEncoder.INSTANCE)
        registry.register(AggregatedStats::class.java, AggregatedStatsEncoder.INSTANCE)
        registry.register(AggregationWindow::class.java, AggregationWindowEncoder.INSTANCE)
        registry.register(AggregationKey::class.java, AggregationKeyEncoder.INSTANCE)
        registry.register(HistogramInfo::class.java, HistogramInfoEncoder.INSTANCE)
        registry.register(HistogramBucket::class.java, HistogramBucketEncoder.INSTANCE)
        registry.register(CounterInfo::class.java, CounterInfoEncoder.INSTANCE)
        registry.register(GaugeInfo::class.java, GaugeInfoEncoder.INSTANCE)
        registry.register(TraceInfo::class.java, TraceInfoEncoder.INSTANCE)
        registry.register(SpanInfo::class.java, SpanInfoEncoder.INSTANCE)
        registry.register(SpanEvent::class.java, SpanEventEncoder.INSTANCE)
        registry.register(AnnotationInfo::class.java, AnnotationInfoEncoder.INSTANCE)
        registry.register(TagInfo::class.java, TagInfoEncoder.INSTANCE)
        registry.register(ScannerEvent::class.java, ScannerEventEncoder.INSTANCE)
        registry.register(ScannerOptions::class.java, ScannerOptionsEncoder.INSTANCE)
        registry.register(ScannerResult::class.java, ScannerResultEncoder.INSTANCE)
        registry.register(ScannerStats::class.java, ScannerStatsEncoder.INSTANCE)
        registry.register(CodeScannerEvent::class.java, CodeScannerEventEncoder.INSTANCE)
        registry.register(CodeScannerOptions::class.java, CodeScannerOptionsEncoder.INSTANCE)
        registry.register(FeedbackEvent::class.java, FeedbackEventEncoder.INSTANCE)
        registry.register(FeedbackOptions::class.java, FeedbackOptionsEncoder.INSTANCE)
    }

    override fun didChangeVisibility(cell: MessageCell, z: Boolean, z1: Boolean) {}

    override fun onTextSelected() {}

    override fun onTextDeselected() {}

    override fun isPlaying(): Boolean {
        return false
    }

    override fun didOpenEmbed(message: ChatMessage, s: String, s1: String, s2: String, s3: String, i: Int, i1: Int) {}

    override fun didPressBoost(cell: MessageCell, i: Int, i1: Int) {}

    /**
     * The cast rejects anything other than a QueuedItem. Every QueuedItem is accepted.
     */
    override fun accepts(item: Any?): Boolean {
        item as QueuedItem
        return true
    }

    override fun hasSelection(): Boolean {
        return false
    }

    override fun didPressChannelRecommendation(cell: MessageCell, x: Float, y: Float, z: Boolean) {}

    override fun getCurrentAccount(): Int {
        return 0
    }

    override fun didPressBadge(cell: MessageCell, badge: CellBadge) {}

    override fun onStart() {}

    override fun onStop() {}

    override fun onPlay() {}

    override fun isEnabled(): Boolean {
        return true
    }

    override fun getDefaultSendAs(): TLRPC.Peer? {
        return null
    }

    override fun onActionSelected(action: CellAction): Boolean {
        return false
    }

    override fun didLongPressPollAnswer(cell: MessageCell, answer: TLRPC.PollAnswer): Boolean {
        return false
    }

    override fun setProgress(progress: Float) {}

    override fun didPressDialog(cell: MessageCell, id: Long) {}

    /**
     * Shows the sink only the next `length` bytes by setting the limit to position + length, then
     * puts the original limit back. A position + length beyond the buffer's capacity makes `limit`
     * throw IllegalArgumentException. It always returns 0.
     */
    override fun writeTo(sink: ByteSink, length: Int, value: Any?, offset: Int): Int {
        val buffer = value as ByteBuffer
        val limit = buffer.limit()
        buffer.limit(buffer.position() + length)
        sink.write(buffer)
        buffer.limit(limit)
        return 0
    }

    override fun didPressBotGame(cell: MessageCell) {}

    override fun isProgressLoading(cell: MessageCell): Boolean {
        return false
    }

    override fun didPressGift(cell: MessageCell, user: TLRPC.User, document: TLRPC.Document, s: String) {}

    override fun getPlayer(): CellPlayer? {
        return null
    }

    override fun onPause() {}

    override fun getSendAsPeers(): TLRPC.TL_channels_sendAsPeers? {
        return null
    }

    override fun onLinkCopied(s: String, s1: String) {}

    override fun didPressTranslate(cell: MessageCell, z: Boolean) {}

    override fun isVisible(): Boolean {
        return false
    }

    override fun onShow() {}

    override fun onHide() {}

    override fun onScrolled(offset: Float, i: Int) {}

    override fun didPressChat(cell: MessageCell, chat: TLRPC.Chat, i: Int, x: Float, y: Float, z: Boolean) {}

    override fun didPressSticker(cell: MessageCell) {}

    override fun setExpanded(expanded: Boolean) {}

    override fun didPressTodoItem(cell: MessageCell, item: TLRPC.TodoItem, z: Boolean): Boolean {
        return false
    }

    override fun didPressVoiceButton(cell: MessageCell) {}

    /**
     * Returns a new ToggleState(true) on every call, so instances are never shared.
     */
    override fun newInstance(): Any? {
        return ToggleState(true)
    }

    override fun getMode(): Int {
        return 0
    }

    override fun getGroup(): CellGroup? {
        return null
    }

    override fun didPressSenderName(cell: MessageCell, x: Float, y: Float) {}

    override fun didPressQuote(cell: MessageCell) {}

    override fun onMessageHidden(message: ChatMessage) {}

    override fun onDestroy() {}

    override fun getStory(): TL_stories.StoryItem? {
        return null
    }

    override fun didPressExtendedMedia(cell: MessageCell, media: TLRPC.MessageExtendedMedia) {}

    override fun didPressSignature(cell: MessageCell, z: Boolean, z1: Boolean) {}

    override fun isMuted(id: Long): Boolean {
        return false
    }

    /**
     * Must run on the main thread, and this is checked both before and after the shared context is
     * read. The context must be non-null before its holder value is returned.
     */
    override fun getCurrentValue(): Any? {
        val sessionLogger = SessionLogging.LOGGER
        val contextLogger = SharedContext.LOGGER
        Checks.checkMainThread("Must be called from the main thread.")
        val context = SharedContext.instance
        Checks.checkNotNull(context)
        Checks.checkMainThread("Must be called from the main thread.")
        return context.holder.value
    }

    companion object {
        /**
         * Shared instances for variants 1 to 12 except 4. None of them uses 25, so `encode` on any
         * of them takes the QR branch.
         */
        @JvmField
        val VARIANT_ONE = FormatWriter(1)

        @JvmField
        val VARIANT_TWO = FormatWriter(2)

        @JvmField
        val VARIANT_THREE = FormatWriter(3)

        @JvmField
        val VARIANT_FIVE = FormatWriter(5)

        @JvmField
        val VARIANT_SIX = FormatWriter(6)

        @JvmField
        val VARIANT_EIGHT = FormatWriter(8)

        @JvmField
        val VARIANT_NINE = FormatWriter(9)

        @JvmField
        val VARIANT_TEN = FormatWriter(10)

        @JvmField
        val VARIANT_ELEVEN = FormatWriter(11)

        @JvmField
        val VARIANT_SEVEN = FormatWriter(7)

        @JvmField
        val VARIANT_TWELVE = FormatWriter(12)

        /**
         * Swaps the shared default set for a new mutable one and stores it back on the message, so
         * the default is never changed and later calls return the same set.
         */
        @JvmStatic
        fun getUnknownFields(message: Any?): UnknownFieldSet {
            val liteMessage = message as LiteMessage
            var fields = liteMessage.unknownFields
            if (fields === UnknownFieldSet.DEFAULT_INSTANCE) {
                fields = UnknownFieldSet.newInstance()
                liteMessage.unknownFields = fields
            }
            return fields
        }

        /**
         * HttpURLConnection reports the status line under a null key, so skipping null keys leaves
         * only real headers. Each value becomes its own HttpHeader, so a header with two values
         * gives two entries.
         */
        @JvmStatic
        fun flattenHeaders(headerFields: Map<String?, List<String>>): ArrayList<HttpHeader> {
            val headers = ArrayList<HttpHeader>(headerFields.size)
            for (entry in headerFields.entries) {
                val key = entry.key
                if (key != null) {
                    for (value in entry.value) {
                        headers.add(HttpHeader(key, value))
                    }
                }
            }
            return headers
        }

        @JvmStatic
        @Throws(IOException::class)
        fun executeGet(httpRequest: HttpRequest, headers: Map<String, String>): HttpResponse {
            val url = httpRequest.url
            val allHeaders = HashMap<String, String>()
            allHeaders.putAll(headers)
            allHeaders.putAll(Collections.emptyMap())
            val parsedUrl = URL(url)
            val connection = parsedUrl.openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
            val timeoutMs = httpRequest.retryPolicy.timeoutMs
            connection.connectTimeout = timeoutMs
            connection.readTimeout = timeoutMs
            var disconnectOnError = true
            connection.useCaches = false
            connection.doInput = true
            "https" == parsedUrl.protocol
            val response: HttpResponse = try {
                for (name in allHeaders.keys) {
                    connection.setRequestProperty(name, allHeaders[name])
                }
                connection.requestMethod = "GET"
                val responseCode = connection.responseCode
                // HttpURLConnection returns -1 when the reply is not valid HTTP, and this is
                // turned into an IOException.
                if (responseCode == -1) {
                    throw IOException("Could not retrieve response code from HttpUrlConnection.")
                }
                // True for every status outside 100 to 199 except 204 and 304, which is the set of
                // responses treated as having a body.
                if ((100 > responseCode || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                    // The body stream keeps the connection open
                    disconnectOnError = false
                    return HttpResponse(responseCode, flattenHeaders(connection.headerFields), connection.contentLength,
                        ConnectionInputStream(connection, 0), 3)
                }
                HttpResponse(responseCode, flattenHeaders(connection.headerFields), -1, null, 3)
            } catch (e: Throwable) {
                // Once the body stream owns the connection the flag is false. Otherwise any
                // failure, including a timeout while reading the code, closes the connection
                // before it is rethrown.
                if (disconnectOnError) {
                    connection.disconnect()
                }
                throw e
            }
            connection.disconnect()
            return response
        }

        /**
         * Resolves to a failed future holding UnsupportedOperationException as soon as any item's
         * value is null. Otherwise `items` itself is passed to immediateFuture.
         */
        @JvmStatic
        fun toImmutableList(items: ReadOnlyList): PendingResult {
            val iterator = items.listIterator(0)
            while (iterator.hasNext()) {
                if ((iterator.next() as RegisteredItem).value == null) {
                    return FutureUtils.immediateFailedFuture(UnsupportedOperationException())
                }
            }
            return FutureUtils.immediateFuture(items)
        }

        /**
         * Copies a row-major matrix of 0s and 1s into a BitGrid with `margin` blank modules on
         * every side. Input row 0 is written at the bottom, so the image is flipped vertically.
         * Example: a 3-row input with margin 2 goes into a grid 7 high, with its rows at y = 4, 3
         * and 2.
         */
        @JvmStatic
        fun buildMatrix(input: Array<ByteArray>, margin: Int): BitGrid {
            val padding = margin shl 1
            val grid = BitGrid(input[0].size + padding, input.size + padding)
            val bits = grid.bits
            // Every bit is cleared first, so only cells that hold 1 in the input are set.
            for (index in bits.indices) {
                bits[index] = 0
            }
            var y = grid.height - margin - 1
            var row = 0
            while (row < input.size) {
                val line = input[row]
                for (x in 0 until input[0].size) {
                    if (line[x].toInt() == 1) {
                        grid.set(x + margin, y)
                    }
                }
                row++
                y--
            }
            return grid
        }

        /**
         * Rotates a quarter turn clockwise: input row i becomes output column size - 1 - i, so an
         * R by C input becomes C by R. Example: the first row of a 2 by 3 input lands in the last
         * column of the 3 by 2 result.
         */
        @JvmStatic
        fun rotateMatrix(input: Array<ByteArray>): Array<ByteArray> {
            val rotated = Array(input[0].size) { ByteArray(input.size) }
            for (i in input.indices) {
                val target = input.size - i - 1
                for (j in 0 until input[0].size) {
                    rotated[j][target] = input[i][j]
                }
            }
            return rotated
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parseUnknownField(recursionDepth: Int, reader: CodedRowBuffer, target: Any?): Boolean {
            val tag = reader.current
            val input = reader.input as CodedInput
            val fieldNumber = tag ushr 3
            val wireType = tag and 7
            when (wireType) {
                0 -> {
                    // requireWireType is called before the value is read. Varints are read as
                    // 64-bit values.
                    reader.requireWireType(0)
                    val value = input.readInt64()
                    (target as UnknownFieldSet).storeField(fieldNumber shl 3, value)
                    return true
                }
                1 -> {
                    reader.requireWireType(1)
                    val value = input.readFixed64()
                    (target as UnknownFieldSet).storeField((fieldNumber shl 3) or 1, value)
                    return true
                }
                2 -> {
                    val bytes = reader.readBytes()
                    (target as UnknownFieldSet).storeField((fieldNumber shl 3) or 2, bytes)
                    return true
                }
                // Start-group: nested fields are parsed into a new set until an end-group tag or
                // the end of input. The end tag must carry the same field number with wire type 4,
                // so start tag 43 expects 44.
                3 -> {
                    val group = UnknownFieldSet.newInstance()
                    val startTag = fieldNumber shl 3
                    val endTag = startTag or 4
                    val nextDepth = recursionDepth + 1
                    // Nesting is limited to 100 levels, counted from the depth the caller passes
                    // in.
                    if (nextDepth >= 100) {
                        throw ProtoParseException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
                    }
                    // The loop stops at the end of input, where nextFieldNumber returns
                    // Int.MAX_VALUE, or when the recursive call returns false at an end-group tag.
                    while (reader.nextFieldNumber() != Int.MAX_VALUE && parseUnknownField(nextDepth, reader, group)) {
                    }
                    if (endTag != reader.current) {
                        throw ProtoParseException("Protocol message end-group tag did not match expected tag.")
                    }
                    // The nested set is made immutable before it is stored in the parent.
                    if (group.isMutable) {
                        group.isMutable = false
                    }
                    (target as UnknownFieldSet).storeField(startTag or 3, group)
                    return true
                }
                4 -> {
                    // An end-group tag at depth 0 has no open group to close, so it is an error.
                    // At any deeper level it ends the caller's loop.
                    if (recursionDepth == 0) {
                        throw ProtoParseException("Protocol message end-group tag did not match expected tag.")
                    }
                    return false
                }
                5 -> {
                    reader.requireWireType(5)
                    val value = input.readFixed32()
                    (target as UnknownFieldSet).storeField((fieldNumber shl 3) or 5, value)
                    return true
                }
                else -> {
                    // Wire types 6 and 7 fall here and are rejected.
                    throw ProtoParseException.invalidWireType()
                }
            }
        }
    }
}
