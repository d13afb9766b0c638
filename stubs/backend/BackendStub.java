/*
 * Stand-in for the company's REST server, which can't be had here. It serves the calls the app
 * makes (requests/Reqest.java, DebitAsync) from one JSON data file, on 127.0.0.1, with
 * com.sun.net.httpserver and Jackson: login with tokens, customers, documents, categories,
 * products with customer discounts, pre-invoices with their items, customer checks and debt.
 * Start it with: BackendStub <port> <data file>, e.g. 8080 stubs/backend-data.json.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendStub {

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final ArrayNode preInvoices = mapper.createArrayNode();
    private final ArrayNode preInvoiceItems = mapper.createArrayNode();
    private long lastId;

    public BackendStub(int port, JsonNode data) throws IOException {
        this.data = data;
        mapper.setNodeFactory(JsonNodeFactory.withExactBigDecimals(true));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(Integer.parseInt(args[0]), new ObjectMapper().readTree(new File(args[1])));
        System.out.println("Backend stand-in on 127.0.0.1:" + stub.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public ArrayNode preInvoices() {
        return preInvoices;
    }

    public ArrayNode preInvoiceItems() {
        return preInvoiceItems;
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            JsonNode body = "POST".equals(method) ? mapper.readTree(exchange.getRequestBody()) : null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if ("POST".equals(method) && "/login".equals(path)) {
                answer = login(body);
                status = answer == null ? 401 : 200;
            } else if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                answer = null;
                status = 401;
            } else {
                answer = route(method, path, query, body);
                status = answer == null ? 404 : 200;
            }
        } catch (RuntimeException | IOException e) {
            status = 400;
            answer = null;
        }
        byte[] bytes = answer == null ? new byte[0]
                : (answer instanceof String ? (String) answer : mapper.writeValueAsString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private Object route(String method, String path, Map<String, String> query, JsonNode body) {
        String route = method + " " + path;
        if (route.equals("GET /customer/all")) return customers();
        if (route.equals("GET /document/")) return documents(query.get("documentType"));
        if (route.startsWith("GET /categories/visible/")) return categories(Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
        if (route.equals("GET /product/all")) return products(query.containsKey("customerId") ? customer(query.get("customerId")) : null);
        if (route.equals("POST /pre-invoice")) return storePreInvoice((ObjectNode) body);
        if (route.equals("POST /pre-invoice/items")) return storeItems((ArrayNode) body);
        if (route.equals("GET /customer")) return condition(customer(query.get("customerId")));
        if (route.equals("POST /customer/state")) return state(customer(body.path("customerId").asText()), body);
        return null;
    }

    private ObjectNode login(JsonNode request) {
        for (JsonNode user : data.path("users")) {
            if (user.path("username").asText().equals(request.path("username").asText())
                    && user.path("password").asText().equals(request.path("password").asText())) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                ObjectNode answer = mapper.createObjectNode().put("token", token);
                ObjectNode dto = answer.putObject("user");
                dto.put("id", user.path("id").asInt());
                dto.put("firstAndLastName", user.path("firstAndLastName").asText());
                dto.put("pricelistId", user.path("pricelistId").asInt());
                dto.set("userPlace", user.path("userPlace"));
                answer.put("customerNeedStatus", user.path("customerNeedStatus").asBoolean());
                return answer;
            }
        }
        return null;
    }

    private ArrayNode customers() {
        ArrayNode answer = mapper.createArrayNode();
        for (JsonNode customer : data.path("customers")) {
            ObjectNode dto = answer.addObject();
            for (String field : new String[]{"firstAndLastName", "address", "phone"}) {
                dto.put(field, customer.path(field).asText(null));
            }
            dto.put("id", customer.path("id").asInt());
            ArrayNode places = dto.putArray("deliveredPlaceDTOS");
            for (JsonNode place : customer.path("deliveredPlaces")) {
                ObjectNode placeDto = places.addObject();
                placeDto.put("id", place.path("id").asLong());
                placeDto.put("address", place.path("address").asText());
                placeDto.putObject("place").put("placeName", place.path("placeName").asText());
            }
        }
        return answer;
    }

    private ArrayNode documents(String documentType) {
        ArrayNode answer = mapper.createArrayNode();
        for (JsonNode document : data.path("documents")) {
            if (document.path("documentType").asText().equals(documentType)) {
                answer.addObject().put("id", document.path("id").asInt()).put("name", document.path("name").asText());
            }
        }
        return answer;
    }

    private ArrayNode categories(int visible) {
        ArrayNode answer = mapper.createArrayNode();
        for (JsonNode category : data.path("categories")) {
            if (category.path("visible").asInt() == visible) {
                answer.addObject().put("id", category.path("id").asLong()).put("name", category.path("name").asText());
            }
        }
        return answer;
    }

    /**
     * Every product with one price-list entry; with a customer, the entry carries that customer's
     * discount, and priceWithDiscount takes off the customer's, the price list's and the action's
     * discount in turn.
     */
    private ArrayNode products(JsonNode customer) {
        ArrayNode answer = mapper.createArrayNode();
        for (JsonNode product : data.path("products")) {
            ObjectNode dto = answer.addObject();
            dto.put("id", product.path("id").asLong());
            dto.put("name", product.path("name").asText());
            dto.put("barcode", product.path("barcode").asText());
            dto.putObject("unit").put("name", product.path("unit").asText());
            dto.putObject("unitRate").put("rate", product.path("unitRate").asDouble(1));
            dto.putObject("tax").put("id", product.path("taxId").asLong()).put("rate1", product.path("taxRate").asDouble());
            dto.putObject("productType").put("shortName", product.path("productType").asText());
            for (JsonNode category : data.path("categories")) {
                if (category.path("id").asLong() == product.path("categoryId").asLong()) {
                    dto.putObject("category").put("id", category.path("id").asLong()).put("name", category.path("name").asText());
                }
            }
            dto.put("quantityL", product.path("stock").asDouble());
            double price = product.path("price").asDouble();
            double discount = product.path("discount").asDouble();
            double actionDiscount = product.path("actionDiscount").asDouble();
            double customerDiscount = customer == null ? 0 : customer.path("discount").asDouble();
            double withDiscount = price * (1 - customerDiscount / 100) * (1 - discount / 100) * (1 - actionDiscount / 100);
            ObjectNode entry = dto.putArray("productPricelistDTO").addObject();
            entry.put("id", product.path("id").asLong());
            entry.put("pricelistId", 1);
            entry.put("price", price);
            entry.put("customerDiscount", customerDiscount);
            entry.put("discount", discount);
            entry.put("actionDiscount", actionDiscount);
            entry.put("priceWithDiscount", BigDecimal.valueOf(withDiscount).setScale(2, RoundingMode.HALF_UP));
        }
        return answer;
    }

    private synchronized ObjectNode storePreInvoice(ObjectNode head) {
        head.put("preInvoiceId", ++lastId);
        preInvoices.add(head);
        return head;
    }

    /**
     * Stores items that belong to a stored pre-invoice; any other refuses the whole request.
     */
    private synchronized ArrayNode storeItems(ArrayNode items) {
        for (JsonNode item : items) {
            boolean known = false;
            for (JsonNode head : preInvoices) {
                known |= head.path("preInvoiceId").asLong() == item.path("preInvoiceId").asLong(-1);
            }
            if (!known) {
                return null;
            }
        }
        for (JsonNode item : items) {
            ((ObjectNode) item).put("preInvoiceItemId", ++lastId);
            preInvoiceItems.add(item);
        }
        return items;
    }

    private String condition(JsonNode customer) {
        if (customer == null) return null;
        String line = customer.path("line").asText("");
        return line.isEmpty() ? "Nema definisanu liniju." : "Linija: " + line;
    }

    /**
     * sum: the customer's open items dated from dateFrom to dateTo; vanvalute: those of them whose
     * due date has passed.
     */
    private ObjectNode state(JsonNode customer, JsonNode request) {
        if (customer == null) return null;
        LocalDate from = date(request.path("dateFrom"));
        LocalDate to = date(request.path("dateTo"));
        BigDecimal sum = BigDecimal.ZERO;
        BigDecimal overdue = BigDecimal.ZERO;
        for (JsonNode item : customer.path("openItems")) {
            LocalDate date = LocalDate.parse(item.path("date").asText());
            if (date.isBefore(from) || date.isAfter(to)) continue;
            BigDecimal amount = item.path("amount").decimalValue();
            sum = sum.add(amount);
            if (LocalDate.parse(item.path("due").asText()).isBefore(LocalDate.now())) {
                overdue = overdue.add(amount);
            }
        }
        return mapper.createObjectNode().put("sum", sum.setScale(2, RoundingMode.HALF_UP))
                .put("vanvalute", overdue.setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * A date as Jackson writes java.sql.Date: milliseconds, or text that starts with yyyy-MM-dd.
     */
    private static LocalDate date(JsonNode node) {
        return node.isNumber() ? Instant.ofEpochMilli(node.asLong()).atZone(ZoneId.systemDefault()).toLocalDate()
                : LocalDate.parse(node.asText().substring(0, 10));
    }

    private JsonNode customer(String id) {
        for (JsonNode customer : data.path("customers")) {
            if (customer.path("id").asText().equals(id)) return customer;
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
