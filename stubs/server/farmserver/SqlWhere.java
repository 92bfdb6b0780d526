/*
 * Part of the stand-in for the farm's server (see FarmServer): evaluates the SQL condition the app
 * sends as the "where" of GetX6TableManager.ashx (ISwhereSql=1) against one row of a table view,
 * e.g. "1=1 and Goods_Name like'%头孢%' and Position_Num!=0 and (StatusText in('已入库','已结算'))".
 * Understood: and, or, not, parentheses, = != <> < <= > >=, [not] like with % and _,
 * [not] in (...) and [not] in (select Column from View [where ...]) over the farm's rows of another
 * table view, is [not] null; operands are column names, 'text' ('' for a quote) and numbers.
 * Two values that both read as numbers compare as numbers, others as text; NULL matches nothing.
 */
package farmserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

final class SqlWhere {

    private final List<String> tokens;
    private int pos;
    private JsonObject row;
    private Store store;
    private String farmId;

    private SqlWhere(List<String> tokens) {
        this.tokens = tokens;
    }

    /** Whether the row meets the condition; a blank condition matches every row. */
    static boolean matches(String where, JsonObject row) {
        return matches(where, row, null, null);
    }

    /** The same, with the store and farm whose table views a subquery reads. */
    static boolean matches(String where, JsonObject row, Store store, String farmId) {
        if (where == null || where.trim().isEmpty()) {
            return true;
        }
        SqlWhere sql = new SqlWhere(tokenize(where));
        sql.row = row;
        sql.store = store;
        sql.farmId = farmId;
        Boolean result = sql.orExpr();
        if (sql.pos != sql.tokens.size()) {
            throw new IllegalArgumentException("where 条件语法错误: " + where);
        }
        return Boolean.TRUE.equals(result);
    }

    private static List<String> tokenize(String s) {
        List<String> out = new ArrayList<String>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '\'') {
                StringBuilder text = new StringBuilder("'");
                i++;
                while (i < s.length()) {
                    if (s.charAt(i) == '\'') {
                        if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                            text.append('\'');
                            i += 2;
                            continue;
                        }
                        break;
                    }
                    text.append(s.charAt(i++));
                }
                if (i >= s.length()) {
                    throw new IllegalArgumentException("where 条件中的字符串未结束: " + s);
                }
                i++;
                out.add(text.toString());
            } else if (Character.isLetterOrDigit(c) || c == '_' || c == '[' || c == '.' || c == '-') {
                int start = i;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "_[].".indexOf(s.charAt(i)) >= 0
                        || (i == start && s.charAt(i) == '-'))) {
                    i++;
                }
                out.add(s.substring(start, i));
            } else if (i + 1 < s.length() && ("!=".equals(s.substring(i, i + 2)) || "<>".equals(s.substring(i, i + 2))
                    || ">=".equals(s.substring(i, i + 2)) || "<=".equals(s.substring(i, i + 2)))) {
                out.add(s.substring(i, i + 2));
                i += 2;
            } else if ("=<>(),".indexOf(c) >= 0) {
                out.add(String.valueOf(c));
                i++;
            } else {
                throw new IllegalArgumentException("where 条件中有无法识别的字符: " + c);
            }
        }
        return out;
    }

    private String peek() {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private boolean accept(String word) {
        String t = peek();
        if (t != null && !t.startsWith("'") && t.equalsIgnoreCase(word)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String word) {
        if (!accept(word)) {
            throw new IllegalArgumentException("where 条件在 " + peek() + " 处缺少 " + word);
        }
    }

    // Three-valued logic: null stands for SQL's UNKNOWN.

    private Boolean orExpr() {
        Boolean left = andExpr();
        while (accept("or")) {
            Boolean right = andExpr();
            left = Boolean.TRUE.equals(left) || Boolean.TRUE.equals(right) ? Boolean.TRUE
                    : left == null || right == null ? null : Boolean.FALSE;
        }
        return left;
    }

    private Boolean andExpr() {
        Boolean left = notExpr();
        while (accept("and")) {
            Boolean right = notExpr();
            left = Boolean.FALSE.equals(left) || Boolean.FALSE.equals(right) ? Boolean.FALSE
                    : left == null || right == null ? null : Boolean.TRUE;
        }
        return left;
    }

    private Boolean notExpr() {
        if (accept("not")) {
            Boolean inner = notExpr();
            return inner == null ? null : !inner;
        }
        return predicate();
    }

    private Boolean predicate() {
        if (accept("(")) {
            Boolean inner = orExpr();
            expect(")");
            return inner;
        }
        String left = operand();
        if (accept("is")) {
            boolean negate = accept("not");
            expect("null");
            return (left == null) != negate;
        }
        boolean negate = accept("not");
        if (accept("like")) {
            String pattern = operand();
            if (left == null || pattern == null) {
                return null;
            }
            return likePattern(pattern).matcher(left).matches() != negate;
        }
        if (accept("in")) {
            expect("(");
            List<String> items = new ArrayList<String>();
            if (accept("select")) {
                items = select();
            } else {
                do {
                    items.add(operand());
                } while (accept(","));
            }
            expect(")");
            boolean found = false;
            boolean sawNull = false;
            for (String item : items) {
                if (item == null) {
                    sawNull = true;
                } else if (left != null && compare(left, item) == 0) {
                    found = true;
                }
            }
            if (left == null || (!found && sawNull)) {
                return null;
            }
            return found != negate;
        }
        if (negate) {
            throw new IllegalArgumentException("where 条件中 not 之后应为 like 或 in");
        }
        String op = peek();
        if (op == null || !(op.equals("=") || op.equals("!=") || op.equals("<>") || op.equals("<")
                || op.equals("<=") || op.equals(">") || op.equals(">="))) {
            throw new IllegalArgumentException("where 条件在 " + op + " 处缺少比较符");
        }
        pos++;
        String right = operand();
        if (left == null || right == null) {
            return null;
        }
        int c = compare(left, right);
        switch (op) {
            case "=":
                return c == 0;
            case "!=":
            case "<>":
                return c != 0;
            case "<":
                return c < 0;
            case "<=":
                return c <= 0;
            case ">":
                return c > 0;
            default:
                return c >= 0;
        }
    }

    /** "Column from View [where ...]" up to the closing parenthesis: the column in the view's rows that meet it. */
    private List<String> select() {
        String column = tokens.get(pos++);
        expect("from");
        String table = tokens.get(pos++);
        TableHandlers.View view = TableHandlers.VIEWS.get(table);
        if (view == null || store == null) {
            throw new IllegalArgumentException("对象名 '" + table + "' 无效。");
        }
        boolean filtered = accept("where");
        int end = pos;
        for (int depth = 0; depth > 0 || !")".equals(tokens.get(end)); end++) {
            depth += "(".equals(tokens.get(end)) ? 1 : ")".equals(tokens.get(end)) ? -1 : 0;
        }
        List<String> values = new ArrayList<String>();
        for (JsonObject other : view.rows(store, farmId)) {
            SqlWhere sub = new SqlWhere(tokens.subList(pos, end));
            sub.row = other;
            sub.store = store;
            sub.farmId = farmId;
            if (!filtered || Boolean.TRUE.equals(sub.orExpr())) {
                values.add(other.has(column) && !other.get(column).isJsonNull() ? Store.str(other, column) : null);
            }
        }
        pos = end;
        return values;
    }

    /** A literal's value, or a column's value in the row (null for SQL NULL). */
    private String operand() {
        String t = peek();
        if (t == null) {
            throw new IllegalArgumentException("where 条件不完整");
        }
        pos++;
        if (t.startsWith("'")) {
            return t.substring(1);
        }
        if (number(t) != null) {
            return t;
        }
        if (t.equalsIgnoreCase("null")) {
            return null;
        }
        String column = t.startsWith("[") && t.endsWith("]") ? t.substring(1, t.length() - 1) : t;
        for (String name : row.keySet()) {
            // column names are not case-sensitive, as in SQL Server ("earnum" reads EarNum)
            column = name.equalsIgnoreCase(column) ? name : column;
        }
        if (!row.has(column)) {
            throw new IllegalArgumentException("列名 '" + column + "' 无效。");
        }
        JsonElement value = row.get(column);
        return value.isJsonNull() ? null : Store.str(row, column);
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException notNumber) {
            return null;
        }
    }

    private static int compare(String a, String b) {
        BigDecimal x = number(a);
        BigDecimal y = number(b);
        // Two operands that both parse as numbers compare numerically even when both are text
        // literals, so '01' = '1' is true here. SQL Server compares two character strings as text
        // and finds them unequal.
        if (x != null && y != null) {
            return x.compareTo(y);
        }
        // Other pairs compare as lower-cased text by character code, so 'ab ' = 'ab' is false
        // here. SQL Server compares text by collation and ignores trailing spaces for =, which
        // makes that true. SQL Server also raises a conversion error when non-numeric text meets a
        // numeric column, where this stub just compares the text.
        return a.toLowerCase(Locale.ROOT).compareTo(b.toLowerCase(Locale.ROOT));
    }

    private static Pattern likePattern(String pattern) {
        StringBuilder regex = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                // Every other character, '[' and ']' included, matches only itself, so '[a]%'
                // matches "[a]x" here. SQL Server's LIKE reads [abc] and [^abc] as character
                // classes, so there the same pattern matches "ax".
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.UNICODE_CASE);
    }
}
