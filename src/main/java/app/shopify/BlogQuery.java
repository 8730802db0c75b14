/*
 * Writes one blog selection into a query writer's StringBuilder, chosen by kind. Kind 0 writes a
 * blog field, with a handle argument only when a handle is present, and every other kind writes a
 * node field whose id is taken from the handle field. In both paths the title goes to a selection
 * object, with 4 or 6 as its second argument, and that object writes the inner fields between
 * braces.
 */
package app.shopify;

import com.shopify.buy3.b_2;


import java.util.HashSet;

public final class BlogQuery implements b_2.y7_2 {
    public final int kind;
    public final String handle;
    public final String title;

    @Override
    public final void j(b_2.x7_2 writer) {
        switch(this.kind) {
            case 0 -> {
                String blogHandle = this.handle;
                String blogTitle = this.title;
                androidx.constraintlayout.core.state.h_2 selection = new androidx.constraintlayout.core.state.h_2(blogTitle, 4);
                writer.b("blog");
                StringBuilder builder = writer.a;
                // firstArgument drops to 0 once an argument is written, which records that an
                // opening parenthesis needs closing.
                int firstArgument = 1;
                // The set rejects a repeated argument name; with only one possible argument here
                // it cannot trip.
                HashSet specifiedArguments = new HashSet<>();
                // A null handle skips the argument list entirely, giving blog{...} with no
                // parentheses.
                if (blogHandle != null) {
                    if (!specifiedArguments.add("handle")) {
                        throw new RuntimeException("Already specified argument handle");
                    }

                    builder.append('(');
                    builder.append("handle");
                    builder.append(':');
                    u9.g_2.a(writer.a, blogHandle);
                    firstArgument = 0;
                }

                // Close the argument list only if one was opened.
                if (firstArgument == 0) {
                    builder.append(')');
                }

                writer.a.append('{');
                selection.a(new b_2.BlogQuery(writer.a));
                writer.a.append('}');
            }
            default -> {
                // In this branch the handle field carries the node id, and it is written
                // unconditionally after "(id:".
                String nodeId = this.handle;
                String blogTitle = this.title;
                writer.b("node");
                writer.a.append("(id:");
                u9.g_2.a(writer.a, nodeId);
                writer.a.append(')');
                writer.a.append('{');
                StringBuilder builder = writer.a;
                u9.g_2<b_2.w5_2> nodeQuery = new b_2.w5_2(builder);
                androidx.constraintlayout.core.state.h_2 selection = new androidx.constraintlayout.core.state.h_2(blogTitle, 6);
                nodeQuery.c("Blog");
                selection.a(new b_2.BlogQuery(builder));
                builder.append('}');
                writer.a.append('}');
            }
        }

    }

    public BlogQuery(String handle, String title, int kind) {
        this.kind = kind;
        this.handle = handle;
        this.title = title;
    }
}
