// Stand-in for the GraphQL reading side of the Shopify Storefront API: parses the query text the app
// sends (operation, selection sets, aliases, arguments, inline fragments) for the Storefront stand-in.

package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one GraphQL query text into a tree of Field selections: operation() reads the operation
 * keyword, then selectionSet() reads fields, aliases, inline fragments and arguments, with
 * argument values turned into Gson values.
 */
final class StorefrontGraphQL {

    /** One selection: a field (alias, name, arguments, sub-selections) or an inline fragment (on, selection). */
    static final class Field {
        String alias;
        String name;
        String on;
        final JsonObject args = new JsonObject();
        List<Field> selection;

        String key() {
            return alias != null ? alias : name;
        }

        /** The argument as a string, null when absent or null. */
        String str(String arg) {
            JsonElement value = args.get(arg);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }

        /** Whether the selection (fragments included) asks for a field of this name. */
        boolean asks(String field) {
            if (selection != null) {
                for (Field f : selection) {
                    if (field.equals(f.name) || f.name == null && f.asks(field)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /** A recursive-descent reader of one GraphQL document; commas count as white space, as the spec says. */
    static final class Parser {
        private final String text;
        private int at;

        Parser(String text) {
            this.text = text;
        }

        /** "query" or "mutation"; skips an operation name, variables are not used by the app, directives. */
        String operation() {
            skip();
            String operation = peek() == '{' ? "query" : name();
            // Variable definitions such as ($id: ID!) are not accepted here, because a '(' reaches
            // name() and throws; a GraphQL server takes them.
            while (skip() && peek() != '{') {
                if (eat('@')) {
                    name();
                    if (eat('(')) {
                        arguments(new Field());
                    }
                } else {
                    name();
                }
            }
            return operation;
        }

        List<Field> selectionSet() {
            expect('{');
            List<Field> fields = new ArrayList<>();
            while (!eat('}')) {
                fields.add(field());
            }
            return fields;
        }

        private Field field() {
            Field field = new Field();
            // Named fragment spreads are not supported: the first name after the dots is taken as
            // the word "on", whereas GraphQL resolves ...Name to a fragment defined in the
            // document.
            if (eat('.')) {
                expect('.');
                expect('.');
                name(); // "on"
                field.on = name();
                field.selection = selectionSet();
                return field;
            }
            field.name = name();
            if (eat(':')) {
                field.alias = field.name;
                field.name = name();
            }
            if (eat('(')) {
                arguments(field);
            }
            // Directives are read and dropped, so a field marked @skip(if: true) or @include(if:
            // false) is still kept; GraphQL leaves such a field out.
            while (eat('@')) {
                name();
                if (eat('(')) {
                    arguments(new Field());
                }
            }
            if (skip() && peek() == '{') {
                field.selection = selectionSet();
            }
            return field;
        }

        private void arguments(Field field) {
            while (!eat(')')) {
                String name = name();
                expect(':');
                field.args.add(name, value());
            }
        }

        private JsonElement value() {
            skip();
            char c = peek();
            // Block strings in triple quotes are not recognised as such here, though GraphQL
            // allows them.
            if (c == '"') {
                return new JsonPrimitive(string());
            }
            if (eat('[')) {
                JsonArray list = new JsonArray();
                while (!eat(']')) {
                    list.add(value());
                }
                return list;
            }
            if (eat('{')) {
                JsonObject object = new JsonObject();
                while (!eat('}')) {
                    String name = name();
                    expect(':');
                    object.add(name, value());
                }
                return object;
            }
            if (c == '-' || Character.isDigit(c)) {
                int start = at;
                while (at < text.length() && "-+.eE0123456789".indexOf(text.charAt(at)) >= 0) {
                    at++;
                }
                return new JsonPrimitive(new BigDecimal(text.substring(start, at)));
            }
            // A variable reference such as $id throws here, since name() finds no name character
            // at '$'.
            String word = name();
            switch (word) {
                case "true":
                case "false":
                    return new JsonPrimitive(Boolean.parseBoolean(word));
                case "null":
                    return JsonNull.INSTANCE;
                default:
                    return new JsonPrimitive(word); // an enum value
            }
        }

        private String string() {
            StringBuilder out = new StringBuilder();
            at++;
            while (true) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
        }

        private String name() {
            skip();
            int start = at;
            while (at < text.length() && (Character.isLetterOrDigit(text.charAt(at)) || text.charAt(at) == '_')) {
                at++;
            }
            if (start == at) {
                throw new IllegalArgumentException("Parse error: name expected at " + at + " of the query");
            }
            return text.substring(start, at);
        }

        /** Skips white space and commas; false at the end of the text. */
        private boolean skip() {
            while (at < text.length() && (Character.isWhitespace(text.charAt(at)) || text.charAt(at) == ',')) {
                at++;
            }
            return at < text.length();
        }

        private char peek() {
            if (at >= text.length()) {
                throw new IllegalArgumentException("Parse error: unexpected end of the query");
            }
            return text.charAt(at);
        }

        private boolean eat(char c) {
            if (skip() && text.charAt(at) == c) {
                at++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) {
                throw new IllegalArgumentException("Parse error: '" + c + "' expected at " + at + " of the query");
            }
        }
    }
}
