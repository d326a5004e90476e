// Stand-in for the app's backend server, used for tests and local runs.
// The catalog API under /opds/: OPDS 1 (Atom) feeds, book entries, borrow, EPUB download, covers
// and the language list. The data set is read from the resource /catalog/books.json.
package stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import stubs.backend.Http.Fail;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

final class Catalog {
    record Chapter(String title, List<String> paragraphs) {}

    record Book(int id, String title, String author, String publisher, String language, String level,
                String color, List<String> categories, String description, List<Chapter> chapters) {}

    record Category(String id, String title) {}

    private record Data(List<Category> categories, List<Book> books) {}

    /** A book with the files made from it at start-up. */
    private record Item(Book book, String urn, byte[] cover, byte[] thumbnail, byte[] epub) {}

    static final String ATOM_TYPE = "application/atom+xml; charset=utf-8";
    static final String NAVIGATION = "application/atom+xml;profile=opds-catalog;kind=navigation";
    static final String ACQUISITION = "application/atom+xml;profile=opds-catalog;kind=acquisition";
    static final String ENTRY = "application/atom+xml;type=entry;profile=opds-catalog";
    private static final Pattern BOOK_PATH = Pattern.compile("/opds/books/(\\d+)(/borrow|/download|/cover\\.png|/thumbnail\\.png)?");
    private static final String CATEGORY_PREFIX = "/opds/catalog/v2/category/";

    private final Accounts accounts;
    private final List<Category> categories;
    private final Map<Integer, Item> items = new LinkedHashMap<>();
    private final String updated = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    private volatile String lastPassphrase;

    Catalog(Accounts accounts) {
        this.accounts = accounts;
        Data data;
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog/books.json")) {
            if (in == null) throw new IllegalStateException("Resource /catalog/books.json not found: put stubs/backend on the class path");
            data = Http.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories = data.categories();
        for (Book book : data.books()) {
            String urn = "urn:book:" + book.id();
            Color color = Color.decode(book.color());
            byte[] cover = png(color, 120, 180);
            items.put(book.id(), new Item(book, urn, cover, png(color, 60, 90), Epub.build(book, urn, cover)));
        }
    }

    Response handle(Request r) {
        if (!r.method().equals("GET")) throw new Fail(405, "Method not allowed");
        accounts.catalogCaller(r); // every catalog GET carries Auth-token
        String path = r.path();
        if (path.equals("/opds/v1/availableLanguages")) {
            TreeSet<String> languages = new TreeSet<>();
            for (Item item : items.values()) languages.add(item.book().language());
            return Http.json(200, Map.of("languages", new ArrayList<>(languages)));
        }
        if (path.equals("/opds/catalog/v2") || path.equals("/opds/catalog/v2/")) return rootFeed(r);
        if (path.startsWith(CATEGORY_PREFIX)) return categoryFeed(r, path.substring(CATEGORY_PREFIX.length()));
        if (path.equals("/opds/catalog/search/v2")) return searchFeed(r);
        Matcher m = BOOK_PATH.matcher(path);
        if (m.matches()) {
            Item item = items.get(Integer.parseInt(m.group(1)));
            if (item == null) throw new Fail(404, "Book not found");
            String what = m.group(2) == null ? "" : m.group(2);
            return switch (what) {
                case "" -> atom(entryDocument(r, item, false));
                case "/borrow" -> atom(entryDocument(r, item, true));
                case "/download" -> {
                    lastPassphrase = r.header("Passphrase");
                    yield Http.bytes(200, "application/epub+zip", item.epub()).header("Content-Disposition",
                            "attachment; filename=\"" + item.book().id() + ".epub\"");
                }
                case "/cover.png" -> Http.bytes(200, "image/png", item.cover());
                default -> Http.bytes(200, "image/png", item.thumbnail());
            };
        }
        throw new Fail(404, "Not found: " + path);
    }

    String lastPassphrase() {
        return lastPassphrase;
    }

    // ---------------------------------------------------------------- feeds

    /** Groups: one per category; each entry carries a rel="collection" link to its category feed. */
    private Response rootFeed(Request r) {
        StringBuilder entries = new StringBuilder();
        for (Category category : categories) {
            for (Item item : items.values()) {
                if (item.book().categories().contains(category.id())) entries.append(entry(r, item, category, false));
            }
        }
        return atom(feed(r, "root", "Library", r.baseUrl() + "/opds/catalog/v2", NAVIGATION, entries));
    }

    private Response categoryFeed(Request r, String id) {
        Category category = categories.stream().filter(c -> c.id().equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "Category not found"));
        StringBuilder entries = new StringBuilder();
        for (Item item : items.values()) {
            if (item.book().categories().contains(id)) entries.append(entry(r, item, null, false));
        }
        return atom(feed(r, "category:" + id, category.title(), categoryUrl(r, category), ACQUISITION, entries));
    }

    /** q: every word must appear in the title, author, publisher or description; level and language: exact. */
    private Response searchFeed(Request r) {
        String q = r.param("q").trim().toLowerCase(Locale.ROOT);
        String level = r.param("level").trim();
        String language = r.param("language").trim();
        StringBuilder entries = new StringBuilder();
        for (Item item : items.values()) {
            Book b = item.book();
            String text = (b.title() + " " + b.author() + " " + b.publisher() + " " + b.description()).toLowerCase(Locale.ROOT);
            boolean matches = (level.isEmpty() || level.equals(b.level()))
                    && (language.isEmpty() || language.equalsIgnoreCase(b.language()));
            for (String word : q.split("\\s+")) matches &= word.isEmpty() || text.contains(word);
            if (matches) entries.append(entry(r, item, null, false));
        }
        String self = r.baseUrl() + "/opds/catalog/search/v2?q=" + enc(r.param("q")) + "&level=" + enc(level)
                + "&language=" + enc(language);
        return atom(feed(r, "search:" + q + ":" + level + ":" + language, "Search results", self, ACQUISITION, entries));
    }

    private String feed(Request r, String key, String title, String self, String kind, CharSequence entries) {
        return """
                <?xml version="1.0" encoding="UTF-8"?>
                <feed xmlns="http://www.w3.org/2005/Atom" xmlns:dcterms="http://purl.org/dc/terms/" xmlns:opds="http://opds-spec.org/2010/catalog">
                  <id>%s</id>
                  <title>%s</title>
                  <updated>%s</updated>
                  <link rel="self" href="%s" type="%s"/>
                  <link rel="start" href="%s" type="%s"/>
                %s</feed>
                """.formatted(uuid("feed:" + key), xml(title), updated, xml(self), kind,
                xml(r.baseUrl() + "/opds/catalog/v2"), NAVIGATION, entries);
    }

    /** A single entry as its own document (books/{id}), or the borrow answer with the acquisition link first. */
    private String entryDocument(Request r, Item item, boolean borrow) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + entry(r, item, null, borrow);
    }

    private String entry(Request r, Item item, Category group, boolean borrowAnswer) {
        Book b = item.book();
        String book = r.baseUrl() + "/opds/books/" + b.id();
        StringBuilder links = new StringBuilder();
        if (borrowAnswer) {
            links.append(link("http://opds-spec.org/acquisition", book + "/download", "application/epub+zip", null));
        }
        links.append(link("http://opds-spec.org/image", book + "/cover.png", "image/png", null));
        links.append(link("http://opds-spec.org/image/thumbnail", book + "/thumbnail.png", "image/png", null));
        links.append(link("alternate", book, ENTRY, null));
        if (!borrowAnswer) links.append(link("http://opds-spec.org/acquisition/borrow", book + "/borrow", ENTRY, null));
        if (group != null) links.append(link("collection", categoryUrl(r, group), ACQUISITION, group.title()));
        return """
                <entry xmlns="http://www.w3.org/2005/Atom" xmlns:dcterms="http://purl.org/dc/terms/">
                  <id>%s</id>
                  <title>%s</title>
                  <updated>%s</updated>
                  <author><name>%s</name></author>
                  <dcterms:publisher>%s</dcterms:publisher>
                  <dcterms:language>%s</dcterms:language>
                  <dcterms:educationLevel>%s</dcterms:educationLevel>
                  <summary type="text">%s</summary>
                %s</entry>
                """.formatted(item.urn(), xml(b.title()), updated, xml(b.author()), xml(b.publisher()),
                xml(b.language()), xml(b.level()), xml(b.description()), links);
    }

    private static String link(String rel, String href, String type, String title) {
        return "  <link rel=\"" + xml(rel) + "\" href=\"" + xml(href) + "\" type=\"" + xml(type) + "\""
                + (title == null ? "" : " title=\"" + xml(title) + "\"") + "/>\n";
    }

    private static String categoryUrl(Request r, Category category) {
        return r.baseUrl() + CATEGORY_PREFIX + enc(category.id());
    }

    private static Response atom(String document) {
        return Http.bytes(200, ATOM_TYPE, document.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static String uuid(String key) {
        return "urn:uuid:" + UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8));
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String xml(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
