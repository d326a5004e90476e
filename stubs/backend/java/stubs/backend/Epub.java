// Stand-in for the app's backend server, used for tests and local runs.
// Builds a small, valid EPUB 3 file (with the EPUB 2 cover meta) from a catalog book.
package stubs.backend;

import static stubs.backend.Catalog.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Epub {
    private Epub() {}

    /** Fixed so that the same book always gives the same bytes. */
    private static final String MODIFIED = "2024-01-01T00:00:00Z";
    private static final long ZIP_TIME = 1704067200000L;

    static byte[] build(Catalog.Book book, String identifier, byte[] coverPng) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // "mimetype" must come first and be stored uncompressed.
            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(mimetype.length);
            entry.setCompressedSize(mimetype.length);
            entry.setCrc(crc.getValue());
            entry.setTime(ZIP_TIME);
            zip.putNextEntry(entry);
            zip.write(mimetype);
            zip.closeEntry();

            add(zip, "META-INF/container.xml", """
                    <?xml version="1.0" encoding="UTF-8"?>
                    <container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
                      <rootfiles>
                        <rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/>
                      </rootfiles>
                    </container>
                    """.getBytes(StandardCharsets.UTF_8));
            add(zip, "OEBPS/content.opf", opf(book, identifier).getBytes(StandardCharsets.UTF_8));
            add(zip, "OEBPS/nav.xhtml", nav(book).getBytes(StandardCharsets.UTF_8));
            add(zip, "OEBPS/cover.png", coverPng);
            for (int i = 0; i < book.chapters().size(); i++) {
                add(zip, "OEBPS/chapter" + (i + 1) + ".xhtml", chapter(book, book.chapters().get(i)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(ZIP_TIME);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    private static String opf(Catalog.Book book, String identifier) {
        StringBuilder manifest = new StringBuilder();
        StringBuilder spine = new StringBuilder();
        for (int i = 1; i <= book.chapters().size(); i++) {
            manifest.append("    <item id=\"chapter").append(i).append("\" href=\"chapter").append(i)
                    .append(".xhtml\" media-type=\"application/xhtml+xml\"/>\n");
            spine.append("    <itemref idref=\"chapter").append(i).append("\"/>\n");
        }
        return """
                <?xml version="1.0" encoding="UTF-8"?>
                <package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="book-id" xml:lang="%s">
                  <metadata xmlns:dc="http://purl.org/dc/elements/1.1/">
                    <dc:identifier id="book-id">%s</dc:identifier>
                    <dc:title>%s</dc:title>
                    <dc:creator>%s</dc:creator>
                    <dc:language>%s</dc:language>
                    <dc:publisher>%s</dc:publisher>
                    <dc:description>%s</dc:description>
                    <meta property="dcterms:modified">%s</meta>
                    <meta name="cover" content="cover-image"/>
                  </metadata>
                  <manifest>
                    <item id="nav" href="nav.xhtml" media-type="application/xhtml+xml" properties="nav"/>
                    <item id="cover-image" href="cover.png" media-type="image/png" properties="cover-image"/>
                %s  </manifest>
                  <spine>
                %s  </spine>
                </package>
                """.formatted(xml(book.language()), xml(identifier), xml(book.title()), xml(book.author()),
                xml(book.language()), xml(book.publisher()), xml(book.description()), MODIFIED, manifest, spine);
    }

    private static String nav(Catalog.Book book) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < book.chapters().size(); i++) {
            items.append("      <li><a href=\"chapter").append(i + 1).append(".xhtml\">")
                    .append(xml(book.chapters().get(i).title())).append("</a></li>\n");
        }
        return page(book, book.title(), """
                <nav epub:type="toc" id="toc">
                  <h1>%s</h1>
                  <ol>
                %s  </ol>
                </nav>
                """.formatted(xml(book.title()), items));
    }

    private static String chapter(Catalog.Book book, Catalog.Chapter chapter) {
        StringBuilder body = new StringBuilder("<h1>").append(xml(chapter.title())).append("</h1>\n");
        for (String paragraph : chapter.paragraphs()) body.append("<p>").append(xml(paragraph)).append("</p>\n");
        return page(book, chapter.title(), body.toString());
    }

    private static String page(Catalog.Book book, String title, String body) {
        return """
                <?xml version="1.0" encoding="UTF-8"?>
                <!DOCTYPE html>
                <html xmlns="http://www.w3.org/1999/xhtml" xmlns:epub="http://www.idpf.org/2007/ops" lang="%s" xml:lang="%s">
                <head>
                  <meta charset="UTF-8"/>
                  <title>%s</title>
                </head>
                <body>
                %s</body>
                </html>
                """.formatted(xml(book.language()), xml(book.language()), xml(title), body);
    }
}
