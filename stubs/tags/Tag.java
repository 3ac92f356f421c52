// Stands in for the library tag type (tags.Tag) that app.tagmatch.TagPattern pairs with a pattern;
// TagPattern uses no member of it but its string form.
package tags;

public class Tag {
}
