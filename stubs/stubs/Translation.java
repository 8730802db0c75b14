/*
 * Every request is answered from the same dictionary file, with no key or token checked. Any
 * project id gets the same settings. A target language missing from the dictionary, or no target
 * at all, leaves every word untranslated, whereas the real services translate free text.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the translation services the app calls (Weglot: project settings and word
 * translation; LangShop: entry translation). Texts are translated word for word with the
 * dictionary in stubs/data/translation; a text the dictionary lacks comes back unchanged.
 */
final class Translation {

    static StubServer.Reply answer(StubServer.Request request) {
        JsonObject dictionary = StubServer.data("translation/dictionary.json").getAsJsonObject();
        if (request.path.startsWith("/weglot-cdn/projects-settings/")) {
            return StubServer.Reply.json(dictionary.get("settings"));
        }
        JsonObject body = request.body.getAsJsonObject();
        // The stand-in's request log: the service asked and the languages, from and to.
        android.util.Log.i("Translation", request.path + " " + body.get(body.has("l_from") ? "l_from" : "languageFrom")
                + " -> " + body.get(body.has("l_to") ? "l_to" : "languageTo"));
        if (request.path.equals("/weglot/translate")) {
            JsonObject words = language(dictionary, body.get("l_to"));
            JsonArray from = new JsonArray();
            JsonArray to = new JsonArray();
            for (JsonElement word : body.getAsJsonArray("words")) {
                String text = word.getAsJsonObject().get("w").getAsString();
                from.add(text);
                to.add(words.has(text) ? words.get(text).getAsString() : text);
            }
            JsonObject reply = new JsonObject();
            reply.add("l_from", body.get("l_from"));
            reply.add("l_to", body.get("l_to"));
            reply.add("from_words", from);
            reply.add("to_words", to);
            return StubServer.Reply.json(reply);
        }
        if (request.path.equals("/langshop/translate")) {
            JsonObject words = language(dictionary, body.get("languageTo"));
            JsonArray translations = new JsonArray();
            for (JsonElement entry : body.getAsJsonArray("entries")) {
                String text = entry.getAsJsonObject().get("text").getAsString();
                JsonObject translation = new JsonObject();
                translation.addProperty("value", words.has(text) ? words.get(text).getAsString() : text);
                translations.add(translation);
            }
            JsonObject data = new JsonObject();
            data.add("translations", translations);
            JsonObject reply = new JsonObject();
            reply.add("data", data);
            return StubServer.Reply.json(reply);
        }
        return new StubServer.Reply(404, "{\"message\":\"no such endpoint\"}");
    }

    private static JsonObject language(JsonObject dictionary, JsonElement language) {
        JsonObject words = dictionary.getAsJsonObject("words");
        // With no target language, or one the dictionary lacks, this gives an empty map, so the
        // callers return each text unchanged.
        return language != null && words.has(language.getAsString()) ? words.getAsJsonObject(language.getAsString()) : new JsonObject();
    }
}
