/*
 * Stand-in for the betting API server and the server-time service, which cannot be had here.
 * It serves every endpoint of the app's ApiService under /api/ and the server-time endpoint at
 * /api/server-time, on 127.0.0.1 and a free port, in the JVM that starts it (the tests, the app's
 * start). Games, game types, today's results and one user come from seed.json beside this class;
 * everything else is computed from the requests and kept in memory, fresh at each start.
 */
package com.telrerel.betapp.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID

class StubServer private constructor(private val http: HttpServer) {
    @Volatile private var state = freshState()

    init {
        http.createContext("/") { ex -> state.serve(ex) }
    }

    val port: Int get() = http.address.port
    /** Base URL of the betting API, for ApiConfig.BASE_URL. */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"
    /** URL of the server-time service, for TimeViewModel. */
    val serverTimeUrl: String get() = baseUrl + "server-time"

    /** Seconds the server's clock runs ahead of this machine's (a device clock that far behind). */
    var clockOffsetSeconds: Long
        get() = state.clockOffsetSeconds
        set(value) { state.clockOffsetSeconds = value }

    fun stop() = http.stop(0)

    /** Drops everything the requests made: back to the seed data, the clock to this machine's. */
    fun reset() {
        state = freshState()
    }

    companion object {
        const val PAGE_SIZE = 10

        private fun freshState() = StubState(Json.parseToJsonElement(
            StubServer::class.java.getResource("seed.json")!!.readText()).jsonObject)

        /** Starts a server with fresh state from the seed data. */
        fun start(): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            return StubServer(http).also { http.start() }
        }
    }
}

/** A refusal: answered with this HTTP status and {"success":false,"message":...}. */
private class Refused(val status: Int, message: String) : Exception(message)

private class Request(val method: String, val path: String, val query: Map<String, String>,
                      val headers: Map<String, String>, val body: ByteArray) {
    fun json(): JsonObject = try {
        Json.parseToJsonElement(body.decodeToString()).jsonObject
    } catch (e: Exception) {
        throw Refused(400, "The request body is not a JSON object")
    }

    /** The fields of a multipart/form-data body: name to (file name, text). */
    fun form(): Map<String, Pair<String?, String>> {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) throw Refused(400, "Expected multipart/form-data")
        return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
            val end = part.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = part.substring(0, end)
            val name = Regex("""[; ]name="([^"]*)"""").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val file = Regex("""filename="([^"]*)"""").find(head)?.groupValues?.get(1)
            val value = part.substring(end + 4).removeSuffix("\r\n")
            name to (file to String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        }.toMap()
    }
}

private class User(val id: Int, val username: String, val email: String, val phone: String,
                   val password: String, var balance: BigDecimal, val referralCode: String, val createdAt: String)

private class Bid(val id: Int, val userId: Int, val game: JsonObject, val type: JsonObject, val market: String,
                  val number: String, val points: BigDecimal, val mode: String, val status: String,
                  val winning: BigDecimal, val placedAt: String, val betDate: String)

private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private fun now() = LocalDateTime.now().format(DATE_TIME)

private fun money(v: BigDecimal) = v.setScale(2, RoundingMode.HALF_UP).toPlainString()

private fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is BigDecimal -> JsonPrimitive(money(v))
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is List<*> -> JsonArray(v.map(::j))
    else -> error("No JSON for $v")
}

private fun obj(vararg p: Pair<String, Any?>) = JsonObject(p.associate { it.first to j(it.second) })

private fun JsonObject.str(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
private fun JsonObject.int(key: String) = str(key)?.toIntOrNull()
private fun JsonObject.dec(key: String) = str(key)?.toBigDecimalOrNull()

private class StubState(seed: JsonObject) {
    @Volatile var clockOffsetSeconds = 0L
    private val users = seed["users"]!!.jsonArray.map { it.jsonObject }.map {
        User(it.int("user_id")!!, it.str("username")!!, it.str("email") ?: "", it.str("phone_number")!!,
            it.str("password")!!, it.dec("balance")!!, it.str("referral_code") ?: "", it.str("created_at")!!)
    }.toMutableList()
    private val games = seed["games"]!!.jsonArray.map { it.jsonObject }
    private val types = seed["game_types"]!!.jsonArray.mapIndexed { i, t ->
        JsonObject(mapOf("game_type_id" to JsonPrimitive(i + 1)) + t.jsonObject)
    }
    private val tokens = mutableMapOf<String, User>()
    private val bids = mutableListOf<Bid>()
    private val ledger = mutableListOf<JsonObject>()
    private val withdrawals = mutableListOf<JsonObject>()
    private val deposits = mutableListOf<JsonObject>()

    fun serve(ex: HttpExchange) {
        val (status, body) = try {
            val query = ex.requestURI.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            } ?: emptyMap()
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val request = Request(ex.requestMethod, ex.requestURI.path, query, headers, ex.requestBody.readBytes())
            synchronized(this) { 200 to route(request) }
        } catch (e: Refused) {
            e.status to obj("success" to false, "message" to e.message)
        } catch (e: Exception) {
            500 to obj("success" to false, "message" to (e.message ?: e.toString()))
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
        ex.close()
    }

    private fun route(r: Request): JsonObject {
        if (!r.path.startsWith("/api/")) throw Refused(404, "Not found")
        val path = r.path.removePrefix("/api/").trim('/')
        val seg = path.split('/')
        val get = r.method == "GET"
        val post = r.method == "POST"
        when {
            get && path == "server-time" -> return serverTime()
            post && path == "register" -> return register(r.json())
            post && path == "login" -> return login(r.json())
        }
        val token = r.headers["authorization"]?.removePrefix("Bearer ")?.trim()
        val user = tokens[token] ?: throw Refused(401, "Unauthenticated.")
        return when {
            post && path == "logout" -> {
                tokens.remove(token)
                obj("success" to true, "message" to "Logged out successfully")
            }
            get && path == "games" -> obj("success" to true, "message" to "Games fetched", "data" to games.map(::gameJson))
            get && seg.size == 3 && seg[0] == "games" && seg[2] == "types" -> {
                val game = game(seg[1].toIntOrNull())
                obj("success" to true, "message" to "Game types fetched",
                    "data" to types.map { JsonObject(gameJson(game) + it) })
            }
            post && path == "bids" -> r.json().let { placeBids(user, it.int("game_id"), listOf(it), "single") }
            post && path == "bids/bulk" -> r.json().let { b ->
                placeBids(user, b.int("game_id"), (b["bids"] as? JsonArray)?.map { it.jsonObject } ?: emptyList(), "bulk")
            }
            get && path == "bids" -> {
                val mine = bids.filter { it.userId == user.id }.sortedByDescending { it.id }
                if (r.query["all"] == "true") {
                    obj("success" to true, "data" to mine.map(::bidJson), "total" to mine.size)
                } else {
                    val picked = mine.filter { b ->
                        (r.query["status"]?.let { it == b.status } ?: true) &&
                            (r.query["game_id"]?.let { it == b.game.str("game_id") } ?: true) &&
                            (r.query["date"]?.let { it == b.betDate } ?: true)
                    }
                    obj("success" to true, "data" to page(picked.map(::bidJson), r))
                }
            }
            get && seg.size == 3 && seg[0] == "bids" && seg[1] == "game" -> {
                val date = r.query["date"] ?: LocalDate.now().toString()
                val day = bids.filter { it.userId == user.id && it.game.str("game_id") == seg[2] && it.betDate == date }
                    .sortedByDescending { it.id }
                obj("success" to true, "game_id" to seg[2], "date" to date,
                    "summary" to obj("total_bids" to day.size,
                        "total_points" to day.sumOf { it.points }.toDouble(),
                        "total_won" to day.sumOf { it.winning }.toDouble(),
                        "pending" to day.count { it.status == "pending" },
                        "won" to day.count { it.status == "won" },
                        "lost" to day.count { it.status == "lost" }),
                    "data" to day.map(::bidJson))
            }
            get && path == "bids/wins" -> {
                val wins = bids.filter { it.userId == user.id && it.status == "won" }.sortedByDescending { it.id }
                val total = wins.sumOf { it.winning }
                if (r.query["all"] == "true") {
                    obj("success" to true, "total_winnings" to total, "data" to wins.map(::bidJson), "total" to wins.size)
                } else {
                    obj("success" to true, "total_winnings" to total, "data" to page(wins.map(::bidJson), r))
                }
            }
            get && path == "wallet/balance" -> obj("success" to true, "data" to obj("balance" to user.balance))
            post && path == "wallet/withdraw" -> withdraw(user, r.json())
            get && path == "wallet/transactions" -> list(ledger, user, r)
            get && path == "wallet/withdrawals" -> list(withdrawals, user, r)
            post && path == "payment/add-balance" -> {
                val b = r.json()
                val amount = positive(b.dec("amount"))
                val deposit = addDeposit(user, amount, b.str("payment_method"), b.str("transaction_id"), null, null, null, "approved")
                move(user, "deposit", amount, "Deposit ${b.str("transaction_id") ?: ""}".trim())
                obj("success" to true, "message" to "Balance added successfully", "data" to deposit)
            }
            post && path == "deposits" -> {
                val form = r.form()
                val amount = positive(form["amount"]?.second?.trim()?.toBigDecimalOrNull())
                val utr = form["utr_number"]?.second?.trim()
                if (utr.isNullOrEmpty()) throw Refused(422, "The UTR number is required")
                val deposit = addDeposit(user, amount, form["payment_method"]?.second, form["transaction_id"]?.second,
                    utr, form["user_remarks"]?.second, form["payment_screenshot"]?.first, "pending")
                obj("success" to true, "message" to "Deposit request submitted, awaiting approval", "data" to deposit)
            }
            get && path == "deposits" -> list(deposits, user, r)
            else -> throw Refused(404, "Not found")
        }
    }

    private fun userJson(u: User) = obj("user_id" to u.id, "username" to u.username, "email" to u.email,
        "phone_number" to u.phone, "balance" to u.balance, "status" to "active",
        "referral_code" to u.referralCode, "created_at" to u.createdAt)

    private fun session(u: User, message: String): JsonObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = u
        return obj("success" to true, "message" to message, "data" to obj("user" to userJson(u), "token" to token))
    }

    private fun register(b: JsonObject): JsonObject {
        val username = b.str("username")?.trim()
        val phone = b.str("phone_number")?.trim()
        val password = b.str("password")
        if (username.isNullOrEmpty() || phone.isNullOrEmpty() || password.isNullOrEmpty())
            throw Refused(422, "Username, phone number and password are required")
        if (users.any { it.phone == phone }) throw Refused(422, "The phone number has already been taken")
        val user = User(users.size + 1, username, b.str("email") ?: "", phone, password, BigDecimal.ZERO,
            "REF%04d".format(users.size + 1), now())
        users += user
        return session(user, "Registration successful")
    }

    private fun login(b: JsonObject): JsonObject {
        val user = users.find { it.phone == b.str("phone_number") && it.password == b.str("password") }
            ?: throw Refused(401, "Invalid phone number or password")
        return session(user, "Login successful")
    }

    private fun game(id: Int?) = games.find { it.int("game_id") == id } ?: throw Refused(404, "Game not found")

    /** A game as the app reads it: the seed fields but its results, and whether each session takes bets now. */
    private fun gameJson(g: JsonObject): JsonObject {
        fun open(from: String, to: String): Boolean {
            val a = g.str(from)?.let(LocalTime::parse) ?: return false
            val b = g.str(to)?.let(LocalTime::parse) ?: return false
            val t = LocalTime.now()
            return if (b < a) t >= a || t <= b else t in a..b
        }
        return JsonObject(g - "results" + mapOf(
            "is_open_betting" to JsonPrimitive(open("open_time", "open_bet_close_time")),
            "is_close_betting" to JsonPrimitive(open("close_time", "close_bet_close_time"))))
    }

    private fun bidJson(b: Bid) = obj("bid_id" to b.id, "user_id" to b.userId, "game_id" to b.game.int("game_id"),
        "bet_date" to b.betDate, "game_type_id" to b.type.int("game_type_id"), "market_type" to b.market,
        "bid_number" to b.number, "points" to b.points, "mode" to b.mode, "status" to b.status,
        "winning_amount" to b.winning, "placed_at" to b.placedAt,
        "result_updated_at" to if (b.status == "pending") null else b.placedAt,
        "game" to obj("game_id" to b.game.int("game_id"), "game_name" to b.game.str("game_name"),
            "game_code" to b.game.str("game_code")),
        "game_type" to JsonObject(b.type + ("game_id" to b.game["game_id"]!!)))

    /** Checks every bid against its game type's limits and the balance, then records and settles them all. */
    private fun placeBids(user: User, gameId: Int?, items: List<JsonObject>, mode: String): JsonObject {
        val game = game(gameId)
        if (items.isEmpty()) throw Refused(422, "No bids to place")
        val checked = items.map { b ->
            val type = types.find { it.int("game_type_id") == b.int("game_type_id") } ?: throw Refused(404, "Game type not found")
            val points = b.dec("points") ?: throw Refused(422, "Points are required")
            val min = type.dec("min_points")!!
            val max = type.dec("max_points")!!
            if (points < min || points > max)
                throw Refused(422, "Points for ${type.str("type_name")} must be between ${min.toPlainString()} and ${max.toPlainString()}")
            if (b.str("bid_number").isNullOrEmpty()) throw Refused(422, "Bid number is required")
            type to b
        }
        val total = checked.sumOf { it.second.dec("points")!! }
        if (total > user.balance) throw Refused(422, "Insufficient balance")
        val results = game["results"] as? JsonObject
        val placed = checked.map { (type, b) ->
            val number = b.str("bid_number")!!
            val points = b.dec("points")!!
            val name = "${game.str("game_name")} ${type.str("type_name")} $number"
            move(user, "bid_placed", points.negate(), "Bid on $name")
            val result = results?.str(type.str("type_code")!!)
            val status = when (result) { null -> "pending"; number -> "won"; else -> "lost" }
            val winning = if (status == "won") points * type.dec("winning_multiplier")!! else BigDecimal.ZERO
            if (status == "won") move(user, "bid_won", winning, "Won on $name")
            Bid(bids.size + 1, user.id, game, type, b.str("market_type") ?: "", number, points, mode, status,
                winning, now(), LocalDate.now().toString()).also { bids += it }
        }
        return obj("success" to true,
            "message" to if (placed.size == 1) "Bid placed successfully" else "${placed.size} bids placed successfully",
            "data" to obj("game_name" to game.str("game_name"), "bet_date" to LocalDate.now().toString(),
                "bids" to placed.map {
                    obj("bid_id" to it.id, "bid_number" to it.number, "points" to it.points,
                        "market_type" to it.market, "game_type" to it.type.str("type_name"))
                },
                "total_points" to total, "new_balance" to user.balance))
    }

    /** Changes the balance and writes the change to the ledger. */
    private fun move(user: User, type: String, delta: BigDecimal, description: String): JsonObject {
        val before = user.balance
        user.balance = before + delta
        return obj("transaction_id" to ledger.size + 1, "user_id" to user.id, "transaction_type" to type,
            "amount" to delta.abs(), "balance_before" to before, "balance_after" to user.balance,
            "description" to description, "status" to "completed", "created_at" to now()).also { ledger += it }
    }

    private fun positive(amount: BigDecimal?): BigDecimal =
        amount?.takeIf { it > BigDecimal.ZERO } ?: throw Refused(422, "The amount must be greater than zero")

    private fun withdraw(user: User, b: JsonObject): JsonObject {
        val amount = positive(b.dec("amount"))
        if (amount > user.balance) throw Refused(422, "Insufficient balance")
        val txn = move(user, "withdrawal", amount.negate(), "Withdrawal request")
        val fields = listOf("payment_method", "bank_account_number", "ifsc_code", "account_holder_name", "upi_id")
            .map { it to b.str(it) }
        val withdrawal = obj("withdrawal_id" to withdrawals.size + 1, "user_id" to user.id, "amount" to amount,
            *fields.toTypedArray(), "status" to "pending", "admin_remarks" to null, "requested_at" to now(),
            "processed_at" to null, "transaction_id" to txn.int("transaction_id"))
        withdrawals += withdrawal
        return obj("success" to true, "message" to "Withdrawal request submitted successfully",
            "data" to obj("user_id" to user.id, "amount" to amount, *fields.toTypedArray(),
                "withdrawal_id" to withdrawal.int("withdrawal_id")))
    }

    private fun addDeposit(user: User, amount: BigDecimal, method: String?, transactionId: String?, utr: String?,
                           remarks: String?, screenshot: String?, status: String): JsonObject {
        val time = now()
        return obj("deposit_id" to deposits.size + 1, "user_id" to user.id, "amount" to amount,
            "payment_method" to method, "transaction_id" to transactionId, "utr_number" to utr,
            "payment_screenshot" to screenshot, "status" to status, "user_remarks" to remarks,
            "admin_remarks" to null, "requested_at" to time, "processed_at" to if (status == "pending") null else time,
            "created_at" to time, "updated_at" to time).also { deposits += it }
    }

    /** The user's records, newest first, one page of them. */
    private fun list(records: List<JsonObject>, user: User, r: Request) = obj("success" to true,
        "data" to page(records.filter { it.int("user_id") == user.id }.reversed(), r))

    private fun page(items: List<JsonElement>, r: Request): JsonObject {
        val size = StubServer.PAGE_SIZE
        val current = (r.query["page"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val slice = items.drop((current - 1) * size).take(size)
        val from = (current - 1) * size + 1
        return obj("current_page" to current, "data" to slice, "last_page" to maxOf(1, (items.size + size - 1) / size),
            "per_page" to size, "total" to items.size,
            "from" to if (slice.isEmpty()) null else from, "to" to if (slice.isEmpty()) null else from + slice.size - 1)
    }

    private fun serverTime(): JsonObject {
        val now = ZonedDateTime.now().plusSeconds(clockOffsetSeconds).truncatedTo(ChronoUnit.SECONDS)
        return obj("success" to true, "data" to obj("timezone" to now.zone.id, "datetime" to now.format(DATE_TIME),
            "date" to now.toLocalDate().toString(), "time" to now.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
            "timestamp" to now.toEpochSecond(),
            "iso8601" to now.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME),
            "formatted" to now.format(DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm:ss a", Locale.ENGLISH)),
            "day_of_week" to now.dayOfWeek.value, "day_name" to now.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            "month" to now.monthValue, "month_name" to now.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH),
            "year" to now.year, "hour" to now.hour, "minute" to now.minute, "second" to now.second))
    }
}
